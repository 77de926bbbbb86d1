package model;

import al.Session;

// The server part of a login answer, as ServerResponseListener names it.
public class ServerSession extends Session {
    /**
     * Only passes the server URL on; this class adds no state of its own.
     */
    public ServerSession(String serverUrl) {
        super(serverUrl);
    }
}
