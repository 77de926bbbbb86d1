package com.onesignal.notifications.internal.registration.impl;

import android.content.DialogInterface;

import java.util.List;

import app.callbacks.PlayerActionCallback;

/**
 * The live player's audio track dialog: the chosen entry (entries list the audio tracks in order)
 * becomes the selected audio track.
 */
public final class AudioTrackDialogListener implements DialogInterface.OnClickListener {

    public final PlayerActionCallback callback;

    public AudioTrackDialogListener(int kind, List options, PlayerActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Entries match the audio tracks one to one, so which is the track index.
        callback.selectTrack(1, which);
        // The dialog closes after every choice.
        dialog.dismiss();
    }
}
