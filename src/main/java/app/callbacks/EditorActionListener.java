/*
 * Handles a search box's editor action: kind 7 casts the owner to SearchActivity and searches, and
 * any other kind casts it to FilterActivity and reloads.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import lantevik.streambox.activity.FilterActivity;
import lantevik.streambox.activity.SearchActivity;

// The search key of a search box: 7 runs SearchActivity's search, 3 reloads FilterActivity's list.
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object activity;
    public final int kind;

    public EditorActionListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind == 7) {
            ((SearchActivity) activity).performSearch();
        } else {
            ((FilterActivity) activity).reload();
        }
        // Returns true for every actionId, so each editor action counts as handled.
        return true;
    }
}
