package data;

import app.dialogs.DialogHelper;

import lantevik.streambox.activity.LocalStorageActivity;

/**
 * Runnable posted shortly after a screen opens: shows the local-storage screen's notice dialog
 * unless the screen is already closing.
 */
public final class NoticeDialogTask implements Runnable {
    public final Object target;

    public NoticeDialogTask(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        // target must be a LocalStorageActivity; anything else throws ClassCastException.
        LocalStorageActivity activity = (LocalStorageActivity) target;
        // Skipped once the screen is finishing, so no dialog opens on a closing screen.
        if (!activity.isFinishing()) {
            DialogHelper.showNoticeDialog(activity);
        }
    }
}
