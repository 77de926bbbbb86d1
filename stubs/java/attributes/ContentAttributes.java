// Stand-in for a content entry's attribute set type.
package attributes;

public interface ContentAttributes {
}
