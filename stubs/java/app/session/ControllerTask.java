// Stand-in for Media3's session task run for one controller callback.
package app.session;

import android.os.RemoteException;

public interface ControllerTask {
    void notifyItem(ControllerCallback callback, int sequence) throws RemoteException;
}
