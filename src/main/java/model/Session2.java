package model;

import al.Session;

// The server part of a login answer, as ServerResponseListener names it.
public class Session2 extends Session {
    public Session2(String serverUrl) {
        super(serverUrl);
    }
}
