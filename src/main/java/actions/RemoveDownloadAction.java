/*
 * When the user confirms, deletes a downloaded item's file, then its database row for the current
 * user, then its row in the list, and last lets the downloads screen refresh its empty state; the
 * owner's context must be a DownloadActivity.
 */
package actions;

import java.io.File;

import app.dialogs.ActionCallback;
import app.ui2.MovieListAdapter;
import app.ui2.MovieTitleViewHolder;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import model.CardItem;
import model.DownloadItem;

// Confirmed removal (kind 8) of a download: its file, its record and its row in the list.
public final class RemoveDownloadAction implements ActionCallback {
    public final MovieListAdapter owner;
    public final CardItem item;

    public RemoveDownloadAction(MovieListAdapter owner, MovieTitleViewHolder holder, CardItem item, int kind) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onPrimary() {
        DownloadItem download = (DownloadItem) item;
        new File(download.offlinePath).delete();
        DatabaseHelper db = new DatabaseHelper(owner.context);
        // The table is named by the item's type, and only this user's row for the stream is
        // deleted.
        db.database.delete(download.type, "stream_id=? AND user_id=?", new String[]{download.id, db.sharedPref.getUserId()});
        owner.items.remove(download);
        owner.notifyDataSetChanged();
        ((DownloadActivity) owner.context).updateEmptyState();
    }
}
