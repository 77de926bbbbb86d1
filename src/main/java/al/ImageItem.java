package al;

// A poster image.
public class ImageItem {
    public String url;

    /**
     * Holds only the URL, stored as given, with nothing loaded here.
     */
    public ImageItem(String url) {
        this.url = url;
    }
}
