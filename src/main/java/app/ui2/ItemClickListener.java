/*
 * Row click handler that reports the holder's current adapter position to the owning adapter's
 * listener, cast to EventDispatcher; a listener of any other type throws ClassCastException.
 */
package app.ui2;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final int mode;

    public final SelectableListAdapter owner;
    public final UserViewHolder holder;

    public ItemClickListener(SelectableListAdapter owner, UserViewHolder holder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 and the default branch do the same thing, so the mode value does not change the
        // result.
        switch (mode) {
            case 0:
                ((app.listeners.EventDispatcher) owner.listener)
                        .onPositionClicked(holder.adapterPosition());
                break;
            default:
                ((app.listeners.EventDispatcher) owner.listener)
                        .onPositionClicked(holder.adapterPosition());
                break;
        }
    }
}
