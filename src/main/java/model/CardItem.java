package model;

import java.io.Serializable;

// A stream item (channel, movie, series, episode, radio, download): the fields the lists, the
// player and the downloads share. id and streamId, name and title hold the same value.
public class CardItem implements Serializable {
    public String id, streamId, name, title, imageUrl, rating = "", categoryId = "";
    // Download record: "download_movie" or "download_episode", file extension, source URL, percent.
    public String type = "", container = "mp4", url = "";
    public int progress;

    public CardItem(String id, String name, String imageUrl) {
        // One argument fills both fields of each pair. Changing one field later does not update
        // the other.
        this.id = streamId = id;
        this.name = title = name;
        this.imageUrl = imageUrl;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getActualContainer() {
        return container;
    }

    public String getShareUrl() {
        return url;
    }

    public void setMoviesURL(String url) {
        this.url = url;
    }
}
