/*
 * Builds a series card: CardItem sets the id, name and image, and then the rating and category are
 * filled in.
 */
package model;

// A series of the catalogue.
public class SeriesItem extends CardItem {
    public SeriesItem(String id, String name, String imageUrl, String rating, String categoryId) {
        super(id, name, imageUrl);
        this.rating = rating;
        this.categoryId = categoryId;
    }
}
