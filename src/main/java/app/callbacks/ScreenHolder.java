package app.callbacks;

import lantevik.streambox.activity.MultipleScreenActivity;

/**
 * Holds the multi-screen activity for the delayed start of its players.
 */
public final class ScreenHolder {
    /**
     * Final, so the delayed start always reaches the activity given here.
     */
    public final MultipleScreenActivity activity;

    public ScreenHolder(MultipleScreenActivity activity) {
        this.activity = activity;
    }
}
