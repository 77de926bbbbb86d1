// Stand-in for Media3's session ControllerInfo: the remote user behind a controller.
package session;

import remote.RemoteUser;

public class ControllerRecord {
    public RemoteUser remoteUser;
}
