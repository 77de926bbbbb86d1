package model;

// A saved download and, once found on disk, its file.
public class DownloadItem extends CardItem {
    public String offlinePath = "";

    public DownloadItem(String streamId, String name, String imageUrl, String type, String container, String url) {
        // type is the download table that holds the row, "download_movie" or "download_episode".
        super(streamId, name, imageUrl);
        this.type = type;
        this.container = container;
        this.url = url;
    }
}
