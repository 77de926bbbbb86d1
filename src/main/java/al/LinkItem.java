package al;

// A custom link of the start screen; type "internal" opens in the app.
public class LinkItem {
    public String title, url, type;

    public LinkItem(String title, String url, String type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }
}
