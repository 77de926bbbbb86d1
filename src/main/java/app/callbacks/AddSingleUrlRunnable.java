/*
 * Runs one of two follow-up steps for the add-single-URL screen, chosen by the action code given
 * at construction. Code 0 brings back the add button and hides the progress bar, and any other
 * code records the saved type and moves to the single-stream screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.utils.DeviceUtils;

import latvtuya.appcom.R;

import lantevik.streambox.activity.AddSingleURLActivity;
import lantevik.streambox.activity.SingleStreamActivity;

public final class AddSingleUrlRunnable implements Runnable {

    private final AddSingleURLActivity activity;
    private final int action;

    public AddSingleUrlRunnable(AddSingleURLActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // The finishing check keeps view changes off a screen that is closing; on TV boxes
                // focus goes back to the button container so it can be reached with a remote.
                if (!activity.isFinishing()) {
                    activity.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.pb_add).setVisibility(View.GONE);
                    if (DeviceUtils.isTvBox(activity)) {
                        activity.findViewById(R.id.ll_btn_add).requestFocus();
                    }
                }
                break;
            default:
                // The type is saved before the switch, and finish closes this screen once the new
                // activity has been started.
                activity.storage.saveType("single_stream");
                activity.startActivity(new Intent(activity, SingleStreamActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
                break;
        }
    }
}
