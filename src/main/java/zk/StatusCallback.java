package zk;

// Told when a server load starts and how it ended: status "1" done, "3" the server's message, else not connected.
public interface StatusCallback {
    void onStart();

    /**
     * The message matters with status 3; status is text, so compare it with equals.
     */
    void onRequestResult(String status, String message);
}
