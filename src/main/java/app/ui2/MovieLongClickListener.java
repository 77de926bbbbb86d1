/*
 * Long-press handler for a movie row. It shows a DialogHelper dialog built around a
 * RemoveDownloadAction for the given adapter, holder and card item, with code 8.
 */
package app.ui2;

import android.view.View;

public final class MovieLongClickListener implements View.OnLongClickListener {

    public final MovieListAdapter owner;
    public final MovieTitleViewHolder holder;
    public final model.CardItem item;

    public MovieLongClickListener(MovieListAdapter owner, MovieTitleViewHolder holder, model.CardItem item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        app.dialogs.DialogHelper.show(owner.context,
                new actions.RemoveDownloadAction(
                        owner, holder, item, 8));
        // Returning false leaves the press unconsumed.
        return false;
    }
}
