package epg;

import android.app.Activity;

/**
 * The programme guide screen that owns a timeline adapter.
 */
public final class EpgTimelineCallback {
    public final Activity activity;

    public EpgTimelineCallback(Activity activity) {
        this.activity = activity;
    }
}
