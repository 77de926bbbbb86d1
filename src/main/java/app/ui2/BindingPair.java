/*
 * Pairs a channel adapter with one of its row holders in two final fields.
 */
package app.ui2;

public final class BindingPair {

    public final ChannelAdapter host;
    public final ChannelHolder item;

    public BindingPair(ChannelAdapter adapter, ChannelHolder viewHolder) {
        this.host = adapter;
        this.item = viewHolder;
    }
}
