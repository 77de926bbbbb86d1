// Stand-in for a holder of one runnable that runs at most once.
package actions;

public class PendingAction {
    public Runnable pending;
}
