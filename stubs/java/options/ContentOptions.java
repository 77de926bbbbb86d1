// Stand-in for a content entry's options type.
package options;

public interface ContentOptions {
}
