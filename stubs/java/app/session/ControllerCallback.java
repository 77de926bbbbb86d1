// Stand-in for Media3's session ControllerCb: sends player updates to a controller.
package app.session;

import android.os.RemoteException;

import app.media.PlayerUpdate;

public interface ControllerCallback {
    void sendUpdate(int sequence, PlayerUpdate update) throws RemoteException;
}
