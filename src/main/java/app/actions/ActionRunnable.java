/*
 * Submits the gift card form again by calling onClick with a null view on a new
 * GiftCardClickListener, but only while the callback's activity is not finishing.
 */
package app.actions;

import app.callbacks.GiftCardClickListener;
import app.callbacks.GiftCardLeadCallback;

// The gift card's retry: submits the form again.
public final class ActionRunnable implements Runnable {
    public final GiftCardLeadCallback callback;

    public ActionRunnable(GiftCardLeadCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.activity.isFinishing()) new GiftCardClickListener(callback.activity, 0).onClick(null);
    }
}
