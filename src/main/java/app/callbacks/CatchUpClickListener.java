/*
 * Starts CatchUpLiveActivity for any tapped category and passes the category's id and name as
 * extras; no parental check is made here.
 */
package app.callbacks;

import android.content.Intent;

import java.util.function.Consumer;

import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;
import model.Category;

/**
 * Opens the catch-up channels of a tapped category.
 */
public final class CatchUpClickListener implements Consumer<Category> {

    public final CatchUpActivity activity;

    public CatchUpClickListener(CatchUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Category item) {
        Intent intent = new Intent(activity, CatchUpLiveActivity.class);
        // The extra keys cat_id and cat_name are the only data handed to the next screen, so its
        // lookup depends on these exact names.
        intent.putExtra("cat_id", item.categoryId);
        intent.putExtra("cat_name", item.name);
        activity.startActivity(intent);
    }
}
