package al;

import model.CardItem;

// A live channel of the catalogue or of a playlist (whose streamId is the full URL).
public class ChannelItem extends CardItem {
    /**
     * streamId, name and image go to CardItem; categoryId is set here.
     */
    public ChannelItem(String streamId, String name, String imageUrl, String categoryId) {
        super(streamId, name, imageUrl);
        this.categoryId = categoryId;
    }
}
