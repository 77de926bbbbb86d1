package zk;

import al.Session;
import model.Credentials;

// Told when a login to the IPTV server starts and its answer: status "1" signed in, "3" refused with the
// server's message, else not connected.
public interface LoginCallback {
    void onStart();

    /**
     * Status is text, so compare it with equals, not as a number.
     */
    void onLoginResult(String status, Credentials credentials, Session session, String message);
}
