/*
 * Opens EPGOneActivity for a tapped category. A category found locked in the parental_live list
 * first shows the password dialog, and the screen opens only from the dialog's primary action. An
 * unlocked category opens at once.
 */
package app.callbacks;

import android.content.Intent;

import java.util.function.Consumer;

import app.dialogs.ActionCallback;
import app.dialogs.DialogHelper;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import model.Category;

/**
 * Opens the programme guide of a tapped category (the TV guide's categories), after the parental
 * password when the category is locked.
 */
public final class CategoryClickListener implements Consumer<Category> {

    public final CategoriesActivity activity;

    public CategoryClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Category item) {
        // The intent is built before the lock check so the dialog's callback can start the very
        // same intent later.
        Intent intent = new Intent(activity, EPGOneActivity.class);
        intent.putExtra("cat_id", item.categoryId);
        // Each tap makes a new DatabaseHelper and looks the category id up under parental_live.
        if (new DatabaseHelper(activity).isParentalLocked("parental_live", item.categoryId)) {
            DialogHelper.showPasswordDialog(activity, 0, new ActionCallback() {
                @Override
                public void onPrimary() {
                    // Runs only when the dialog calls onPrimary; this listener handles no other
                    // outcome, so the user stays on the categories screen.
                    activity.startActivity(intent);
                }
            });
        } else {
            activity.startActivity(intent);
        }
    }
}
