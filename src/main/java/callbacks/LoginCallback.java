/*
 * Adapts zk.LoginCallback: implementers write onLoginSuccess, and the default onLoginResult
 * forwards each call to it with the session cast to ServerSession.
 */
package callbacks;

import al.Session;
import model.Credentials;
import model.ServerSession;

// zk.LoginCallback as VUIActivity's listener names its result.
public interface LoginCallback extends zk.LoginCallback {
    void onLoginSuccess(String status, Credentials credentials, ServerSession session, String message);

    @Override
    default void onLoginResult(String status, Credentials credentials, Session session, String message) {
        // A session that is not a ServerSession throws ClassCastException here.
        onLoginSuccess(status, credentials, (ServerSession) session, message);
    }
}
