package app.ui2;

import android.view.View;

/**
 * A radio-button choice row of the live list adapter.
 */
public final class RadioViewHolder extends FilterViewHolder {

    /**
     * Only a distinct type. radioButton comes from FilterViewHolder.
     */
    public RadioViewHolder(View view) {
        super(view);
    }
}
