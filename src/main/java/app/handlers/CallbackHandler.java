package app.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.callbacks.DownloadProgressClock;

import lantevik.streambox.activity.DownloadService;

/**
 * Main-thread handler for download progress sent from worker threads: 1 = started, 2 = progress,
 * 3 = finished; each is passed to the download service the way the main-thread path does it.
 */
public final class CallbackHandler extends Handler {
    public final DownloadProgressClock clock;

    public CallbackHandler(DownloadProgressClock clock, Looper looper, int kind) {
        // Messages are handled on the given looper's thread, not on the sender's thread.
        super(looper);
        this.clock = clock;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any what other than 1 or 2 counts as finished and reports 1.0.
        switch (msg.what) {
            case 1:
                ((DownloadService) clock.owner).handler.sendEmptyMessage(0);
                break;
            case 2:
                // A fraction where 1.0 means complete; a missing key reads 0.
                clock.sendPercentText(msg.getData().getFloat("percent"));
                break;
            default:
                clock.sendPercentText(1.0F);
                break;
        }
    }
}
