package app.callbacks;

import lantevik.streambox.activity.CatchUpEpgActivity;

/**
 * The catch-up programme list's listener: its screen plays a tapped archived programme.
 */
public final class CatchUpEpgListener {
    public final CatchUpEpgActivity activity;

    /**
     * Only holds the screen, which does the playing.
     */
    public CatchUpEpgListener(CatchUpEpgActivity activity) {
        this.activity = activity;
    }
}
