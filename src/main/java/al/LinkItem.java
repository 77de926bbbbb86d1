package al;

// A custom link of the start screen; type "internal" opens in the app.
public class LinkItem {
    /**
     * There is no constructor; all three fields start null until they are set.
     */
    public String title, url, type;
}
