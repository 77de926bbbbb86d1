// Stand-in for a library's boolean condition.
package app.conditions;

public interface Condition {
    boolean getFlag();
}
