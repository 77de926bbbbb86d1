package app.ui2;

import android.view.View;

/**
 * A category row of the channel adapter.
 */
public final class ChannelHolder extends LiveOptionViewHolder {

    /**
     * Adds only getPosition to the shared option row holder.
     */
    public ChannelHolder(View view) {
        super(view);
    }

    public int getPosition() {
        return b();
    }
}
