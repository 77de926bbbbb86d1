// Stand-in for Media3's session player command: the command code for a session listener.
package session;

public class PlayerHideAction {
    public final ActionListener2 listener;
    public final int command;

    public PlayerHideAction(ActionListener2 listener, int command) {
        this.listener = listener;
        this.command = command;
    }
}
