// Stand-in for Media3's MediaSession listener side: runs a controller command.
package session;

public interface ActionListener2 {
    void dispatchAction(int command, Object action, Object remoteUser, boolean fromMediaButton);
}
