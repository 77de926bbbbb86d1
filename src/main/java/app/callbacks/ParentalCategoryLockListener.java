/*
 * Reacts to parental-lock events on a ParentalCategoriesActivity. When a category is toggled, it
 * writes or removes a row in the parental table that matches the page type, then shows a toast.
 * When the lock dialog is dismissed, it opens another dialog.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.dialogs.ParentalLockListener;
import app.ui2.ItemToggleListener;
import latvtuya.appcom.R;
import lantevik.streambox.activity.ParentalCategoriesActivity;

public final class ParentalCategoryLockListener implements ParentalLockListener, ItemToggleListener {

    public final ParentalCategoriesActivity activity;

    public ParentalCategoryLockListener(ParentalCategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemToggled(String catId, boolean isLocked) {
        // The changed flag is set first, so it stays true even when the later delete fails.
        activity.changed = true;
        String tableName;
        // "series" maps to parental_series and "movie" to parental_movie; any other page type,
        // including "live", uses parental_live.
        switch (activity.pageType) {
            case "series":
                tableName = "parental_series";
                break;
            case "movie":
                tableName = "parental_movie";
                break;
            default:
                tableName = "parental_live";
                break;
        }
        if (isLocked) {
            activity.dbHelper.lockItem(tableName, catId);
        } else if (catId != null) {
            try {
                if (Boolean.TRUE.equals(activity.dbHelper.isItemLocked(tableName, catId))) {
                    activity.dbHelper.database.delete(tableName, "parental_id=? AND user_id=?",
                            new String[]{catId, String.valueOf(activity.dbHelper.sharedPref.getUserId())});
                }
            } catch (Exception e) {
                // Ignore.
            }
        }
        String msg = isLocked
                ? activity.getString(R.string.parental_cat_locked)
                : activity.getString(R.string.parental_cat_unlocked);
        Toasty.makeText(activity, msg, Toast.LENGTH_LONG);
    }

    @Override
    public void onDismissed() {
        // On dismissal the listener opens a DialogLauncher of type 7.
        new DialogLauncher(activity, 7).show();
    }
}
