// Stand-in for a library runtime tag.
package app.runtime;

public class RuntimeTag {
}
