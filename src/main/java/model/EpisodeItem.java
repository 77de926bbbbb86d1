package model;

// An episode of a season: link is its file extension.
public class EpisodeItem extends CardItem {
    public String link;
    public long durationSeconds;

    public EpisodeItem(String id, String title, String imageUrl, String rating, String link, long durationSeconds) {
        super(id, title, imageUrl);
        this.rating = rating;
        // link and container both get the extension, so code that reads container sees it too.
        this.link = container = link;
        this.durationSeconds = durationSeconds;
    }
}
