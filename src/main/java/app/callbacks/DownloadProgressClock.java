/*
 * Reports download progress to a DownloadService and also acts as a MediaClock, and the two roles
 * share the same fields. onDownloadProgress sends a one-time start message, throttles reports
 * through reportProgress and sends a completion message. On the main thread reportProgress posts
 * percent text straight to the service handler; on other threads it bundles all values into a
 * CallbackHandler message, and ensureHandler creates that handler lazily. The clock methods read
 * owner as PlaybackParameters, while the progress path reads it as a DownloadService.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.handlers.CallbackHandler;
import app.text.Strings;
import e2.MediaClock;
import v1.PlaybackParameters;
import y1.Clock;
import y1.Util;

import lantevik.streambox.activity.DownloadService;

public final class DownloadProgressClock implements MediaClock {
    /**
     * Set by the first progress call or by start(); once it is true, no start message is sent.
     */
    public boolean started;
    public Object progressHandler;
    /**
     * In the progress path this is the wall time in ms of the last report; in the clock path it is
     * the base position.
     */
    public long basePositionUs;
    /**
     * In the progress path this is the byte count at the last report; in the clock path it is the
     * elapsedRealtime anchor.
     */
    public long lastRealtimeMs;
    public Object owner;

    public DownloadProgressClock() {}

    public void onDownloadProgress(long numBytes, long totalBytes, float percent) {
        if (!this.started) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Handler handler = ((DownloadService) this.owner).handler;
                Message msg0 = handler.obtainMessage();
                msg0.what = 0;
                handler.sendMessage(msg0);
            } else {
                this.ensureHandler();
                Message msg1 = ((CallbackHandler) this.progressHandler).obtainMessage();
                msg1.what = 1;
                Bundle data = new Bundle();
                data.putLong("totalBytes", totalBytes);
                msg1.setData(data);
                ((CallbackHandler) this.progressHandler).sendMessage(msg1);
            }

            this.started = true;
        }

        // When all three values are -1 they are forwarded as -1 with speed -1, which bypasses both
        // the throttle and the completion message.
        if (numBytes == -1L && totalBytes == -1L && percent == -1.0F) {
            this.reportProgress(-1L, -1L, -1.0F, -1.0F);
        } else {
            long now = System.currentTimeMillis();
            // While basePositionUs is still 0 this is the whole epoch time, so the first report
            // always passes.
            long elapsed = now - this.basePositionUs;
            // Updates are throttled to one every 100 ms, except for the final one
            if (elapsed >= 100L || numBytes == totalBytes || percent >= 1.0F) {
                // Only a final update can pass within the same millisecond, and bumping elapsed to
                // 1 keeps speed from becoming Infinity or NaN.
                if (elapsed == 0L)
                    elapsed++;

                // Bytes per millisecond, with its fraction: 50 bytes over 100 ms gives 0.5.
                float speed = (float) (numBytes - this.lastRealtimeMs) / elapsed;

                this.reportProgress(numBytes, totalBytes, percent, speed);
                this.basePositionUs = System.currentTimeMillis();
                // Both anchors move only when a report is made, so speed spans all bytes since the
                // last one: 8,000 bytes over 250 ms gives 32.
                this.lastRealtimeMs = numBytes;
            }

            // No completion message is sent on the main thread; off it, each call that meets the
            // end condition sends another what=3.
            if ((numBytes == totalBytes || percent >= 1.0F) && Looper.myLooper() != Looper.getMainLooper()) {
                this.ensureHandler();
                Message msg2 = ((CallbackHandler) this.progressHandler).obtainMessage();
                msg2.what = 3;
                ((CallbackHandler) this.progressHandler).sendMessage(msg2);
            }

        }
    }

    public void reportProgress(long downloadedBytes, long totalBytes, float percent, float speed) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.sendPercentText(percent);
        } else {
            this.ensureHandler();
            Message msg = ((CallbackHandler) this.progressHandler).obtainMessage();
            msg.what = 2;
            Bundle data = new Bundle();
            data.putLong("numBytes", downloadedBytes);
            data.putLong("totalBytes", totalBytes);
            data.putFloat("percent", percent);
            data.putFloat("speed", speed);
            msg.setData(data);
            ((CallbackHandler) this.progressHandler).sendMessage(msg);
        }
    }

    /**
     * Double-checked creation under a class-wide lock; the handler is bound to the main looper, so
     * its messages are handled there.
     */
    public void ensureHandler() {
        CallbackHandler handler = (CallbackHandler) this.progressHandler;
        if (handler != null) {
        } else {
            synchronized (DownloadProgressClock.class) {
                handler = (CallbackHandler) this.progressHandler;
                if (handler == null) {
                    this.progressHandler = new CallbackHandler(this, Looper.getMainLooper(), 12);
                }
            }

        }
    }

    public void sendPercentText(float percent) {
        DownloadService service = (DownloadService) this.owner;

        // A null isStopped also sends nothing, since only Boolean.FALSE matches.
        if (Boolean.FALSE.equals(service.isStopped)) {
            Message msg = service.handler.obtainMessage();
            msg.what = 1;
            // The fraction is scaled and truncated, so 0.456 becomes 45.
            msg.obj = Strings.concat((int)(percent * 100.0F), "", new StringBuilder());

            service.handler.sendMessage(msg);
        }
    }

    public void start() {
        if (!this.started) {
            ((Clock) this.progressHandler).getClass();
            this.lastRealtimeMs = SystemClock.elapsedRealtime();
            this.started = true;
        }
    }

    public void resetPosition(long positionUs) {
        this.basePositionUs = positionUs;
        if (this.started) {
            ((Clock) this.progressHandler).getClass();
            this.lastRealtimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public long getPositionUs() {
        long positionUs = this.basePositionUs;

        if (this.started) {
            ((Clock) this.progressHandler).getClass();

            // Elapsed ms since the anchor: with field a at 1.0f it goes through Util.R, otherwise
            // it is multiplied by field c.
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.lastRealtimeMs;
            PlaybackParameters playbackParameters = (PlaybackParameters) this.owner;
            if (playbackParameters.a == 1.0f) {
                elapsedRealtime = Util.R(elapsedRealtime);
            } else {
                elapsedRealtime *= playbackParameters.c;
            }
            return positionUs + elapsedRealtime;
        }
        return positionUs;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (this.started) {
            // Folding the elapsed time into the base first keeps time already passed from being
            // rescaled by the new parameters.
            resetPosition(getPositionUs());
        }
        this.owner = playbackParameters;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return (PlaybackParameters) this.owner;
    }

    @Override
    public boolean hasSkippedSilenceSinceLastCall() {
        return false;
    }
}
