package al;

// The server part (server_info) of a login answer: the base URL the account uses.
public class Session {
    public String serverUrl, timezone;

    public Session(String serverUrl, String timezone) {
        this.serverUrl = serverUrl;
        this.timezone = timezone;
    }
}
