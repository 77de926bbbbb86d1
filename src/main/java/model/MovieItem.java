package model;

// A movie (or a playlist entry shown as one).
public class MovieItem extends CardItem {
    /**
     * Id, name and image go to CardItem; rating and category are set after.
     */
    public MovieItem(String id, String name, String imageUrl, String rating, String categoryId) {
        super(id, name, imageUrl);
        this.rating = rating;
        this.categoryId = categoryId;
    }
}
