// Stand-in for a selection request bound to its owner's state.
package screens;

public class SelectionRequest {
    public SelectionState owner;
}
