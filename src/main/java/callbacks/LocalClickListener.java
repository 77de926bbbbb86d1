/*
 * One click class serves two LocalStorageActivity buttons, chosen by the kind fixed at
 * construction.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import app.dialogs.DialogHelper;
import lantevik.streambox.activity.LocalStorageActivity;

// LocalStorageActivity buttons: 0 picks a video with the system's picker, 1 asks to exit.
public final class LocalClickListener implements View.OnClickListener {
    public final LocalStorageActivity activity;
    public final int kind;

    public LocalClickListener(LocalStorageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.mediaLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"));
        } else {
            // Every kind other than 0 ends here, not only 1.
            DialogHelper.showExitDialog(activity);
        }
    }
}
