// Stand-in for a content entry's status type.
package status;

public interface ContentStatus {
}
