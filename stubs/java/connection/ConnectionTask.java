// Stand-in for a library's connection attempt: while its state is active, its owner's target is
// moved to another state. The task, its state, owner and target are all of this type.
package connection;

public class ConnectionTask {
    public ConnectionTask state, owner, target;
    public boolean active;

    public void setState(int state, boolean notify) {
    }
}
