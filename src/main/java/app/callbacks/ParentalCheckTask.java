/*
 * Links ParentalCategoriesActivity's password dialog and category toggles: an accepted password
 * starts a kind 7 AsyncLoadTask, and each toggle is passed on to a fresh
 * ParentalCategoryLockListener for that activity.
 */
package app.callbacks;

import app.dialogs.ActionCallback;
import app.ui2.ItemToggleListener;
import lantevik.streambox.activity.ParentalCategoriesActivity;

// The parental screen's password accepted: its categories load; a ticked category is locked.
public final class ParentalCheckTask implements ActionCallback, ItemToggleListener {
    public final ParentalCategoriesActivity activity;

    public ParentalCheckTask(ParentalCategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimary() {
        new AsyncLoadTask(activity, 7).execute();
    }

    @Override
    public void onItemToggled(String itemId, boolean isSelected) {
        new ParentalCategoryLockListener(activity).onItemToggled(itemId, isSelected);
    }
}
