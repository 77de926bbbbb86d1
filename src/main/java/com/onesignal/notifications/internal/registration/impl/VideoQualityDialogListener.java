package com.onesignal.notifications.internal.registration.impl;

import android.content.DialogInterface;

import app.callbacks.PlayerActionCallback;

/**
 * The live player's video quality dialog: entry 0 is automatic, entry n the n-th video track.
 */
public final class VideoQualityDialogListener implements DialogInterface.OnClickListener {

    public final PlayerActionCallback callback;

    public VideoQualityDialogListener(PlayerActionCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Entry 0 (automatic) passes -1, and entry n passes track n-1; for example, which 3 gives
        // index 2.
        callback.selectTrack(2, which - 1);
        dialog.dismiss();
    }
}
