/*
 * Carries out one of four actions on the live player screen, picked by taskType: case 0 gates
 * playback behind the parental password, case 1 unlocks, case 2 steps to the next channel and
 * rebuilds the screen, and any other value hides the lock overlay. Channel list and position are
 * static AppConfig fields, so a change here is seen by every reader of them.
 */
package app.callbacks;

import app.utils.CryptoUtils;
import app.config.AppConfig;
import app.dialogs.DialogHelper;

import lantevik.streambox.activity.ExoPlayerLiveActivity;

public final class LiveStreamRunnable implements Runnable {

    public final ExoPlayerLiveActivity activity;
    public final int taskType;

    public LiveStreamRunnable(ExoPlayerLiveActivity activity, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                String channelName = "";
                try {
                    // The bounds check leaves the name empty for an out-of-range position, so a
                    // bad position only skips the name test instead of throwing.
                    if (!AppConfig.channelList.isEmpty() && AppConfig.position >= 0 && AppConfig.position < AppConfig.channelList.size()) {
                           channelName = AppConfig.channelList.get(AppConfig.position).name;
                    }
                } catch (Exception e) {
                    // Ignore.
                }
                // The dialog appears when the category is marked parental or the channel name is
                // flagged, and only if a parental password is set; with none saved, such channels
                // play straight away.
                if (((activity.categoryId != null && !activity.categoryId.isEmpty() &&
                        activity.favoritesDb.isParentalCategory("parental_live", activity.categoryId)) ||
                        (channelName != null && CryptoUtils.isParentalContent(channelName)))
                        && !activity.settings.getParentalPassword().isEmpty()
                ) {
                    DialogHelper.showPasswordDialog(activity, 0, new ParentalPasswordListener(activity));
                } else {
                    activity.playCurrentChannel();
                }
                break;
            }
            case 1: {
                activity.setLocked(false);
                break;
            }
            case 2: {
                // Position wraps: with five channels 4 goes back to 0 and 2 goes to 3, and with an
                // empty list the test fails and position becomes 0.
                if (AppConfig.position < AppConfig.channelList.size() - 1) {
                    AppConfig.position += 1;
                } else {
                    AppConfig.position = 0;
                }
                activity.recreate();
                break;
            }
            default: {
                activity.hideLockOverlay();
                break;
            }
        }
    }
}
