/*
 * Starts an EpgLoadTask for the date at the tapped index of the activity's dateItems; the index
 * must lie within that list.
 */
package app.callbacks;

import app.ui2.IndexCallback;
import lantevik.streambox.activity.CatchUpEpgActivity;

/**
 * Shows the programmes of the tapped day tab.
 */
public final class EpgDateClickListener implements IndexCallback {

    public final CatchUpEpgActivity activity;

    public EpgDateClickListener(CatchUpEpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int index) {
        new EpgLoadTask(activity, activity.dateItems.get(index)).execute();
    }
}
