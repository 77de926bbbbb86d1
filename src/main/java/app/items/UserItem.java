package app.items;

// A saved account of the users list: "xui" or "stream" (url, user, password), or "playlist" (url).
public class UserItem {
    /**
     * Fields are public and mutable; playlist accounts fill only url among the connection fields.
     */
    public String id, name, userType, url, userName, userPassword;

    public UserItem(String id, String name, String userType, String url, String userName, String userPassword) {
        this.id = id;
        this.name = name;
        this.userType = userType;
        this.url = url;
        this.userName = userName;
        this.userPassword = userPassword;
    }
}
