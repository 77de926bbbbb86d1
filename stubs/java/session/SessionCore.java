// Stand-in for Media3's MediaSessionImpl as its tasks see it.
package session;

import android.view.KeyEvent;

public abstract class SessionCore {
    public ActionListener2 listener;
    public WrappedPlayer playerWrapper;

    public abstract boolean isReleased();

    public abstract boolean isLocalController(ControllerRecord controller);

    public abstract boolean dispatchKeyEvent(KeyEvent keyEvent, boolean a, boolean b);
}
