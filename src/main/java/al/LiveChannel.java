package al;

// A live channel as the player steps through them.
public class LiveChannel extends ChannelItem {
    /**
     * Same fields as ChannelItem; the separate type marks the lists the player uses.
     */
    public LiveChannel(String streamId, String name, String imageUrl, String categoryId) {
        super(streamId, name, imageUrl, categoryId);
    }
}
