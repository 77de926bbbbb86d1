// Stand-in for a content entry's secondary attribute set type.
package attributes;

public interface SecondaryAttributes {
}
