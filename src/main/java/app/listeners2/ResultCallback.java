/*
 * Reacts to image-loading events for the owner chosen by kind: kind 0 works with a
 * MovieUiActivity, kind 1 with a MovieCardViewHolder, and any other kind with a MovieCardHolder. A
 * loaded bitmap goes to ColorExtractor, whose result is passed to a dispatcher built for that
 * owner. Only kind 0 acts on an auto refresh.
 */
package app.listeners2;

import android.graphics.Bitmap;
import android.util.Log;


import app.ui2.MovieCardHolder;
import app.ui2.MovieCardViewHolder;

import app.listeners.EventDispatcher;

import image.BitmapCallback;
import palette.ColorExtractor;

import lantevik.streambox.activity.ui.MovieUiActivity;

public final class ResultCallback implements BitmapCallback {

    public final int kind;
    public final Object target;

    public ResultCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // image.BitmapCallback
    public final void onAutoRefresh() {
        switch (this.kind) {
            case 0:
                Object obj = this.target;
                Boolean bool = Boolean.TRUE;
                MovieUiActivity movieUIActivity = (MovieUiActivity) obj;
                // Boolean.TRUE.equals also treats a null pendingLoad as not pending. The flag is
                // cleared before loadData, so a later refresh does not load again until the flag
                // is set once more.
                if (bool.equals(movieUIActivity.pendingLoad)) {
                    movieUIActivity.pendingLoad = false;
                    MovieUiActivity.loadData(movieUIActivity);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // image.BitmapCallback
    public final void onPaletteBitmap(Bitmap bitmap) {
        switch (this.kind) {
            case 0:
                try {
                    // Any exception from extraction is dropped without a log, unlike kinds 1 and
                    // 2, which log it.
                    new ColorExtractor(bitmap).extract(new EventDispatcher(this, 29));
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                // A null bitmap skips extraction; the log tag names which banner adapter hit the
                // error.
                if (bitmap != null) {
                    try {
                        new ColorExtractor(bitmap).extract(new DispatchListener((MovieCardViewHolder) this.target, 2));
                        return;
                    } catch (Exception e10) {
                        Log.e("AdapterMovieBanner", "Error in color", e10);
                        return;
                    }
                }
                return;
            default:
                if (bitmap != null) {
                    try {
                        new ColorExtractor(bitmap).extract(new DispatchListener((MovieCardHolder) this.target, 3));
                        return;
                    } catch (Exception e11) {
                        Log.e("AdapterSeriesBanner", "Error in color", e11);
                        return;
                    }
                }
        }
    }

}
