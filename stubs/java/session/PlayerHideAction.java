// Stand-in for Media3's session player command.
package session;

public class PlayerHideAction {
    public PlayerHideAction(ActionListener2 listener, int command) {
    }
}
