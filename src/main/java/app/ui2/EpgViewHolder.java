package app.ui2;

import android.view.View;

/**
 * A channel row of the programme guide.
 */
public final class EpgViewHolder extends LiveOptionViewHolder {

    /**
     * Adds nothing: the fields and bind come from LiveOptionViewHolder.
     */
    public EpgViewHolder(View view) {
        super(view);
    }
}
