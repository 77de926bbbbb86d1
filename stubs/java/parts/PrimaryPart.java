// Stand-in for a content entry's primary part type.
package parts;

public interface PrimaryPart {
}
