/*
 * Runs one of several small jobs chosen by type, each expecting a different object in
 * objectHolder. Types 0 to 4 step a progress bar and re-post on that activity's handler. Type 5
 * does one frame of list auto-scroll and re-posts on the scroll target. Type 6 blocks draining a
 * reference queue. Type 7 and every other value make a single call. The repeating cases end only
 * by not re-posting, so counters and flags on the held object decide when a loop stops.
 */
package app.listeners2;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import java.lang.ref.ReferenceQueue;

import lantevik.streambox.activity.ui.SportsActivity;
import lantevik.streambox.activity.ui.VUIActivity;

import app.drag.DragController;
import app.refs.ResourceReference;
import app.resources.ReferenceTracker;
import app.scroll.ListScrollHelper;
import app.scroll.ScrollRamp;
import app.tasks.PendingTask;
import app.widget.ScrollTarget;

public final class AnimationRunnable implements Runnable {
    /**
     * Selects the switch branch; any value outside 0 to 7 reaches the drag-controller branch.
     */
    public final int type;
    /**
     * Must be of the class that the type's branch casts it to, or run throws ClassCastException.
     */
    public final Object objectHolder;

    public AnimationRunnable(Object objectHolder, int type) {
        this.type = type;
        this.objectHolder = objectHolder;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                SportsActivityCallback sportsLiveHolder = (SportsActivityCallback) objectHolder;
                SportsActivity sportsActLive = sportsLiveHolder.activity;
                // The counter climbs one step per 20 ms post until it reaches 50. From 0 that is
                // 50 runs, about one second, after which the runnable is no longer posted.
                if (sportsActLive.liveProgress < 50) {
                    sportsActLive.liveProgress++;
                    sportsActLive.liveProgressBar.setProgress(sportsActLive.liveProgress);
                    sportsActLive.liveHandler.postDelayed(this, 20);
                }
                break;
            case 1:
                SportsActivityCallback sportsSeriesHolder = (SportsActivityCallback) objectHolder;
                SportsActivity sportsActSeries = sportsSeriesHolder.activity;
                // The same 50-step, 20 ms loop as the live bar, with its own counter and handler.
                if (sportsActSeries.serialsProgress < 50) {
                    sportsActSeries.serialsProgress++;
                    sportsActSeries.serialsProgressBar.setProgress(sportsActSeries.serialsProgress);
                    sportsActSeries.serialsHandler.postDelayed(this, 20);
                }
                break;
            case 2:
                ServerResponseListener lHolder = (ServerResponseListener) objectHolder;
                VUIActivity vuiActL = lHolder.activity;
                // The three bars on this activity each use their own counter and handler, so each
                // can run alone or alongside the others.
                if (vuiActL.liveProgressPos < 50) {
                    vuiActL.liveProgressPos++;
                    vuiActL.liveProgress.setProgress(vuiActL.liveProgressPos);
                    vuiActL.liveHandler.postDelayed(this, 20);
                }
                break;
            case 3:
                ServerResponseListener nHolder = (ServerResponseListener) objectHolder;
                VUIActivity vuiActN = nHolder.activity;
                if (vuiActN.seriesProgressPos < 50) {
                    vuiActN.seriesProgressPos++;
                    vuiActN.serialsProgress.setProgress(vuiActN.seriesProgressPos);
                    vuiActN.serialsHandler.postDelayed(this, 20);
                }
                break;
            case 4:
                ServerResponseListener mHolder = (ServerResponseListener) objectHolder;
                VUIActivity vuiActM = mHolder.activity;
                if (vuiActM.moviesProgressPos < 50) {
                    vuiActM.moviesProgressPos++;
                    vuiActM.movieProgress.setProgress(vuiActM.moviesProgressPos);
                    vuiActM.movieHandler.postDelayed(this, 20);
                }
                break;
            case 5:
                // One step of list auto-scrolling, rescheduled on the next animation frame
                ListScrollHelper scrollHelper = (ListScrollHelper) objectHolder;
                ScrollTarget target = scrollHelper.target;
                ScrollRamp scroller = scrollHelper.scroller;
                if (scrollHelper.animating) {
                    // A pending reset restarts the ramp at the current animation time; a stopTime
                    // of -1 marks it as not yet stopping.
                    if (scrollHelper.needsReset) {
                        scrollHelper.needsReset = false;
                        long startTime = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1L;
                        scroller.lastTime = startTime;
                        scroller.stopValue = 0.5F;
                    }
                    // && binds before ||, so the loop ends either once the ramp-down after
                    // stopTime has fully passed or when shouldAnimate returns false. Clearing
                    // animating without re-posting is what stops it.
                    if (scroller.stopTime > 0L
                            && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration
                            || !scrollHelper.shouldAnimate()) {
                        scrollHelper.animating = false;
                    } else {
                        // A synthetic ACTION_CANCEL makes the target drop any touch gesture in
                        // progress before the list scrolls; the event is recycled once delivered.
                        if (scrollHelper.needsCancel) {
                            scrollHelper.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                            target.onTouchEvent(event);
                            event.recycle();
                        }
                        // A lastTime of 0 means the ramp has no start time; that branch does not
                        // re-post, so scrolling stops.
                        if (scroller.lastTime != 0L) {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.valueAt(now);
                            long elapsed = now - scroller.lastTime;
                            scroller.lastTime = now;
                            // The factor 4v − 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v =
                            // 0.5. With v = 0.5, 16 ms elapsed and targetVelocity 2, delta is 16 ×
                            // 1 × 2 = 32 pixels; the int cast truncates toward zero.
                            int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.targetVelocity);
                            scrollHelper.listView.scrollListBy(delta);
                            target.postOnAnimation(this);
                        } else {
                            com.google.android.gms.internal.cast.Preconditions.n("Cannot compute scroll delta before calling start()");
                        }
                    }
                }
                break;
            case 6:
                // Drains the reference queue for as long as the thread lives
                ReferenceTracker tracker = (ReferenceTracker) objectHolder;
                // An interrupt ends the thread: the flag is restored and the loop left.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued; each entry is cast to
                            // ResourceReference, so the queue must hold only that type.
                            tracker.cleanupReference((ResourceReference) ((ReferenceQueue) tracker.referenceQueue).remove());
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            // Runs the held PendingTask once and does not re-post.
            case 7:
                ((PendingTask) objectHolder).execute();
                break;
            // Any type other than 0 to 7, negative values included, sets the held DragController's
            // drag state to 0.
            default:
                ((DragController) objectHolder).setDragState(0);
                break;
        }
    }
}
