package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import app.dialogs.DialogHelper;
import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * The back handler of three screens, by kind: 5 the live player closes its open panel, or else
 * itself; 7 local storage and 24 the Halloween home ask to exit.
 */
public final class ScreenBackCallback extends OnBackPressedCallback {

    public final Activity activity;
    public final int kind;

    public ScreenBackCallback(Activity activity, int kind) {
        // Enabled from the start, so it takes over back as soon as it is registered.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        // Every kind other than 5 asks to exit, not only 7 and 24.
        if (kind != 5) {
            DialogHelper.showExitDialog(activity);
            return;
        }
        // Kind 5 requires the activity to be an ExoPlayerLiveActivity.
        ExoPlayerLiveActivity player = (ExoPlayerLiveActivity) activity;
        // The first back closes the open panel; only a later back leaves the player.
        if (player.channelListVisible || player.infoVisible) {
            player.handleBack();
        } else {
            player.finish();
        }
    }
}
