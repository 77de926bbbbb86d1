package model;

// A single stream the user added: its name and URL.
public class StreamUrl {
    public String name, url;

    /**
     * Name and URL are kept as given; neither is checked or normalised.
     */
    public StreamUrl(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
