/*
 * Long-press handler for a user row. It shows a DialogHelper dialog carrying a RemoveUserAction
 * built from the holder's current position, code 3 and the owning adapter, using the adapter's
 * context cast to Context.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final int mode;

    public final SelectableListAdapter owner;
    public final UserViewHolder holder;

    public ItemLongClickListener(SelectableListAdapter owner, UserViewHolder holder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                app.dialogs.DialogHelper.show(
                        (Context) owner.context,
                        new tasks.RemoveUserAction(holder.adapterPosition(), 3, owner)
                );
                break;
            default:
                app.dialogs.DialogHelper.show(
                        (Context) owner.context,
                        new tasks.RemoveUserAction(holder.adapterPosition(), 3, owner)
                );
                break;
        }
        // Returning false leaves the long press unconsumed, so the view may still perform a normal
        // click when the finger lifts.
        return false;
    }
}
