/*
 * Removes a saved user once the confirm dialog's primary action fires. The row leaves the
 * adapter's list, its id is deleted from the users table, and then both the list and the
 * activity's empty state are refreshed.
 */
package tasks;

import android.content.Context;

import app.dialogs.ActionCallback;
import app.items.UserItem;
import app.ui2.SelectableListAdapter;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;

// Confirmed removal (kind 3) of the saved user at a position of the users list.
public final class RemoveUserAction implements ActionCallback {
    public final int position;
    public final SelectableListAdapter owner;

    public RemoveUserAction(int position, int kind, SelectableListAdapter owner) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public void onPrimary() {
        // A position out of range, for example after the list has shrunk, makes the call do
        // nothing.
        if (position < 0 || position >= owner.items.size()) return;
        UserItem user = (UserItem) owner.items.remove(position);
        new DatabaseHelper((Context) owner.context).database.delete("users", "id=?", new String[]{user.id});
        owner.notifyDataSetChanged();
        ((UsersListActivity) owner.context).updateEmptyState();
    }
}
