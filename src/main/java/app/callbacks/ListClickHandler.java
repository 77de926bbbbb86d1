package app.callbacks;

import android.app.Activity;

import java.util.List;

// A MixedListAdapter's row listener: the screen and the items its rows show.
public final class ListClickHandler {
    public final Activity activity;
    /**
     * This holds the caller's list itself, so later changes to it show here.
     */
    public final List items;

    public ListClickHandler(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
