package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.dialogs.ActionCallback;
import g.b_2;
import lantevik.streambox.activity.SeriesActivity;

// SeriesActivity's list again from the first page (kind 5): after a new sort order or category filter.
public final class ReloadTask implements ActionCallback, b_2 {
    public final SeriesActivity activity;

    /**
     * kind is not kept.
     */
    public ReloadTask(SeriesActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onPrimary() {
        // Posting to the main looper runs the reload on the UI thread, whichever thread calls.
        new Handler(Looper.getMainLooper()).post(new SeriesTask(activity, 0));
    }

    @Override
    public void b(Object result) {
        // The result is ignored; any answer reloads.
        onPrimary();
    }
}
