package model;

// A radio station; its id is numeric.
public class RadioItem extends CardItem {
    public int id;

    /**
     * The card id is the decimal text of the numeric id: 42 gives "42".
     */
    public RadioItem(int id, String name, String imageUrl, String url) {
        super(String.valueOf(id), name, imageUrl);
        this.id = id;
        this.url = url;
    }
}
