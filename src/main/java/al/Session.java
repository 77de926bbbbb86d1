package al;

// The server part (server_info) of a login answer: the base URL the account uses.
public class Session {
    public String serverUrl;

    /**
     * Stored as given, with no scheme or trailing slash added here.
     */
    public Session(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
