/*
 * Runs one of many small jobs, chosen by an integer kind fixed at construction and matched in the
 * switch inside run(). The target object holds all the state the chosen job reads or changes, and
 * run() casts it to the type that kind expects, so a kind paired with the wrong target fails with
 * ClassCastException. Most kinds hand off to a single call. Three do real work here: logging the
 * outcome of a telemetry export, loading an emoji font and passing the result to a callback, and
 * stepping spring animations by one frame, then reposting the frame callback while any animation
 * is still running.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;
import android.view.Surface;
import android.widget.TextView;

import androidx.nemosofts.material.Switcher;
import androidx.nemosofts.material.ToggleView;
import androidx.work.CoroutineWorker;

import com.journeyapps.barcodescanner.BarcodeView;
import com.onesignal.notifications.activities.a_2$b;

import actions.PendingAction;
import actions.Presenter;
import analytics.AnalyticsCollector;
import analytics.EventInvoker;
import analytics.ListenerInvoker;
import animation.AnimationCallback;
import animation.AnimationHandler;
import animation.DurationScaleListener;
import animation.Spring;
import animation.SpringState;
import audio.ReportingSink;
import audio.SilenceDetector;
import audio.SilenceState;
import audio.SkipSink;
import barcode.BarcodeHelper;
import callbacks.AnimationEndNotifier;
import android.util.ArrayMap;
import datasource.EncryptedDataSourceFactory;
import effects.ProgressAnimator;
import emoji.EmojiFontLoader;
import events.ListenerSet;
import executor.TaskExecutor;
import exporter.ExportConfig;
import files.TypefaceCompatUtil;
import fonts.FontResult;
import frames.FrameCallbackAdapter;
import jobs.ScheduledTask;
import lantevik.streambox.utils.player.CustomPlayerView;
import otel.ExportResult;
import player.ExoPlayerImpl;
import player.PlaybackException;
import player.PlaybackPlayer;
import player.PlayerMessage;
import player.SurfaceListener;
import providers.DataSourceProvider;
import refresh.Refresher;
import session.AudioSessionHolder;
import subscriptions.Callback;
import subscriptions.Dispatcher;
import subscriptions.Subscription;
import app.helpers.PlayerHelpers;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import throttle.Throttler;
import throttle.ThrottlerHolder;
import tracing.Tracing;
import typeface.TypefaceCompat;
import util.Logger;
import util.PlaybackHandler;
import util.SessionUpdate;
import video.VideoSurface;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(). Any value not matched by a case, including values outside 0 to
     * 28, reaches the default throttler branch.
     */
    public final int kind;
    /**
     * The object the selected job acts on. Each case casts it to its own type.
     */
    public final Object target;

    /**
     * The caller must pair the kind with a target of the type that case casts to, because nothing
     * is checked here.
     */
    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind 18 and keeps only the message, because that case reads nothing from the player.
     */
    public DispatchRunnable(ExoPlayerImpl exoPlayerImpl, PlayerMessage playerMessage) {
        this.kind = 18;
        this.target = playerMessage;
    }

    /**
     * Fixes kind 17. The int argument is ignored.
     */
    public DispatchRunnable(ExoPlayerImpl exoPlayerImpl, int i) {
        this.kind = 17;
        this.target = exoPlayerImpl;
    }

    /**
     * Fixes kind 19. The config argument is ignored, and only the result is kept for logging.
     */
    public DispatchRunnable(ExportResult exportResult, ExportConfig exportConfig) {
        this.kind = 19;
        this.target = exportResult;
    }

    /**
     * A success logs one debug line and returns. A failure builds a one-line summary of the error,
     * which starts as "unknown" and stays that way when the error is null or has no message.
     */
    private final void logExportResult() {
        ExportResult exportResult = (ExportResult) this.target;
        if (exportResult.isSuccess()) {
            Log.d("OneSignalOtel", "OTEL export response received: success");
            return;
        }
        Throwable error;
        // The error is read while holding the result's own lock object.
        synchronized (exportResult.lock) {
            error = exportResult.error;
        }
        String summary = "unknown";
        if (error != null) {
            String message;
            try {
                // The HTTP export failure is recognised by a substring of its class name, so no
                // reference to that class is needed. Every other error is summarised by its
                // message alone.
                if (!StringsKt.contains(error.getClass().getName(), "FailedExportException$HttpExportException", false)) {
                    message = error.getMessage();
                    if (message != null) {
                        summary = message;
                    }
                } else {
                    // The HTTP failure details are only reachable through reflection.
                    Class<?> errorClass = error.getClass();
                    String body = null;
                    // Any reflective step that fails, such as a missing method or an invocation
                    // that throws, ends in the catch below, which falls back to the error message.
                    Object response = errorClass.getMethod("getResponse", (Class<?>[]) null).invoke(error, (Object[]) null);
                    if (response != null) {
                        Object statusCode = response.getClass().getMethod("statusCode", (Class<?>[]) null).invoke(response, (Object[]) null);
                        Object statusMessage = response.getClass().getMethod("statusMessage", (Class<?>[]) null).invoke(response, (Object[]) null);
                        Object responseBody = response.getClass().getMethod("responseBody", (Class<?>[]) null).invoke(response, (Object[]) null);
                        byte[] bodyBytes;
                        // The body is decoded as UTF-8 only when the response returns a byte
                        // array. Any other type leaves the body out.
                        if (responseBody instanceof byte[]) {
                            bodyBytes = (byte[]) responseBody;
                        } else {
                            bodyBytes = null;
                        }
                        if (bodyBytes != null) {
                            body = new String(bodyBytes, Charsets.UTF_8);
                        }
                        // For example, status 503, message "Service Unavailable" and an all-space
                        // body yield "status=503 message=Service Unavailable", because a blank
                        // body adds nothing.
                        summary = new StringBuilder("status=").append(statusCode).append(" message=").append(statusMessage)
                                .append(body != null && !StringsKt.isBlank(body) ? " body=".concat(body) : "").toString();
                    } else {
                        message = error.getMessage();
                        if (message != null) {
                            summary = message;
                        }
                    }
                }
            } catch (Throwable t) {
                message = error.getMessage();
                if (message != null) {
                    summary = message;
                }
            }
        }
        // The error itself is attached to the log entry, and it is null when the failure carried
        // no error.
        Log.e("OneSignalOtel", "OTEL export response received: failed - ".concat(summary), error);
    }

    /**
     * Fetches the font, builds a typeface and metadata from the fetched font's mapped file, and
     * hands the result to the registered callback, or hands it the failure instead. finish() runs
     * after either outcome, but not when the early return below is taken.
     */
    private final void loadFontForEmoji() {
        EmojiFontLoader loader = (EmojiFontLoader) this.target;
        synchronized (loader.lock) {
            // With no callback registered, nothing is fetched and finish() is not called.
            if (loader.callback == null) {
                return;
            }
        }
        Throwable failure;
        try {
            FontResult result = loader.fetchFonts();
            int resultCode = result.statusCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any status other than 0, code 2 included, becomes a failure; for example, status 1
            // reaches the callback as "fetchFonts result is not OK. (1)".
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            EncryptedDataSourceFactory metadataRepo;
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.context;
                FontResult[] fonts = new FontResult[]{result};
                Tracing.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    // Builds the typeface from the single fetched font, passing 0 as the last
                    // argument.
                    typeface = TypefaceCompat.impl.createFromFontInfo(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer byteBuffer = TypefaceCompatUtil.mapFile(loader.context, result.path);
                // A font file that cannot be mapped, or a typeface that could not be created, goes
                // down the failure path instead of building metadata.
                if (byteBuffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new EncryptedDataSourceFactory(typeface, com.bumptech.glide.e_2.q(byteBuffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock at delivery time, so if it became null
            // during loading, the result is dropped.
            synchronized (loader.lock) {
                com.bumptech.glide.c_2 callback = loader.callback;
                if (callback != null) {
                    callback.t(metadataRepo);
                }
            }
            loader.finish();
            return;
        } catch (Throwable t) {
            failure = t;
        }
        synchronized (loader.lock) {
            com.bumptech.glide.c_2 callback = loader.callback;
            if (callback != null) {
                callback.s(failure);
            }
        }
        loader.finish();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TaskController) this.target).host.invalidate();
                return;
            // The decrement is not guarded here, so this job must run on the thread that owns the
            // counter.
            case 1:
                ((PendingCounter) this.target).pendingCount--;
                return;
            case 2: {
                VsyncFrameCallback vsyncCallback = (VsyncFrameCallback) this.target;
                // Posts the callback object itself to its own choreographer for the next vsync.
                vsyncCallback.choreographer.postVsyncCallback(vsyncCallback);
                return;
            }
            case 3:
                ((ProgressAnimator) this.target).setProgress(0.0F);
                return;
            // Fires ON_PAUSE when p is zero, setting q first. It then fires ON_STOP when o is zero
            // and q is set, so a pass where both counts are zero sends ON_PAUSE and then ON_STOP.
            case 4: {
                androidx.lifecycle.ProcessLifecycleOwner lifecycleOwner = (androidx.lifecycle.ProcessLifecycleOwner) this.target;
                androidx.lifecycle.LifecycleRegistry registry = lifecycleOwner.t;
                if (lifecycleOwner.p == 0) {
                    lifecycleOwner.q = true;
                    registry.e(androidx.lifecycle.LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleOwner.o == 0 && lifecycleOwner.q) {
                    registry.e(androidx.lifecycle.LifecycleEvent.ON_STOP);
                    lifecycleOwner.r = true;
                }
                return;
            }
            case 5:
                Switcher.d((Switcher) this.target);
                return;
            case 6:
                ToggleView.c((ToggleView) this.target);
                return;
            case 7:
                CoroutineWorker.a((CoroutineWorker) this.target);
                return;
            case 8: {
                VideoSurface videoSurface = (VideoSurface) this.target;
                // Every listener's renderer is detached from the surface before the surface and
                // its texture are released. Both fields are then nulled, so running this again
                // releases nothing.
                Surface surface = videoSurface.surface;
                if (surface != null) {
                    for (SurfaceListener surfaceListener : videoSurface.listeners) {
                        surfaceListener.renderer.setVideoSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = videoSurface.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                videoSurface.surfaceTexture = null;
                videoSurface.surface = null;
                return;
            }
            case 9: {
                EncryptedDataSourceFactory factory = (EncryptedDataSourceFactory) this.target;
                ((TaskExecutor) factory.executor).execute(new ScheduledTask(factory, 6));
                return;
            }
            case 10:
                com.onesignal.core.internal.application.impl.ApplicationService.a((com.onesignal.common.threading.Waiter) this.target);
                return;
            case 11:
                com.onesignal.core.internal.purchases.impl.a_2.a((com.onesignal.core.internal.purchases.impl.a_2) this.target);
                return;
            case 12:
                a_2$b.b((com.onesignal.notifications.activities.a_2) this.target);
                return;
            case 13: {
                CustomPlayerView playerView = (CustomPlayerView) this.target;
                // The drawables are removed and the highlight is cleared only when the error view
                // exists. The custom message is cleared either way.
                playerView.setCustomErrorMessage(null);
                TextView textView = playerView.errorMessageView;
                if (textView != null) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    playerView.setHighlight(false);
                }
                return;
            }
            case 14: {
                PendingAction it = (PendingAction) this.target;
                Runnable runnable = it.pending;
                if (runnable != null) {
                    // The pending action runs at most once, because it is cleared after running.
                    // If it throws, it stays set.
                    runnable.run();
                    it.pending = null;
                }
                return;
            }
            case 15:
                Presenter.dismiss((Presenter) this.target);
                return;
            case 16: {
                PlaybackPlayer playbackPlayer = (PlaybackPlayer) this.target;
                AudioSessionHolder sessionHolder = playbackPlayer.sessionHolder;
                Context context = playbackPlayer.context;
                // A result of -1 from generateAudioSessionId is stored as 0. The update is posted
                // only while the handler's looper thread is alive, and otherwise it is dropped,
                // although the holder already has the new id.
                int generatedId = PlayerHelpers.getAudioManager(context).generateAudioSessionId();
                Integer sessionId = (Integer) (sessionHolder.value = generatedId == -1 ? 0 : generatedId);
                SessionUpdate sessionUpdate = new SessionUpdate(sessionHolder, sessionId, 0);
                PlaybackHandler playbackHandler = (PlaybackHandler) sessionHolder.handler;
                if (playbackHandler.looperHandler.getLooper().getThread().isAlive()) {
                    playbackHandler.post(sessionUpdate);
                }
                return;
            }
            case 17: {
                AnalyticsCollector analyticsCollector = ((ExoPlayerImpl) this.target).analyticsCollector;
                // Sends event 1034 with invoker 5, timestamped by the collector itself.
                analyticsCollector.sendEvent(analyticsCollector.generateEventTime(), 1034, new EventInvoker(5));
                return;
            }
            case 18: {
                PlayerMessage target = (PlayerMessage) this.target;
                try {
                    synchronized (target) {
                    }
                    try {
                        // The message is handled on the thread running this job.
                        // markAsProcessed(true) sits in finally, so the message counts as
                        // processed even when handling throws.
                        target.target.handleMessage(target.what, target.payload);
                    } finally {
                        target.markAsProcessed(true);
                    }
                } catch (PlaybackException e) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    ListenerInvoker.rethrow(e);
                }
                return;
            }
            case 19:
                logExportResult();
                return;
            case 20: {
                // Advances every running spring animation by one frame.
                AnimationHandler handler = (AnimationHandler) ((AnimationHandler) this.target).source.value;
                long frameTime = SystemClock.uptimeMillis();
                ArrayList<AnimationCallback> arrayList = handler.callbacks;
                long currentTime = SystemClock.uptimeMillis();
                for (int i = 0; i < arrayList.size(); i++) {
                    AnimationCallback animationCallback = arrayList.get(i);
                    if (animationCallback != null) {
                        ArrayMap startTimes = handler.startTimes;
                        Long startTime = (Long) startTimes.get(animationCallback);
                        if (startTime != null) {
                            // A callback whose start time has not yet passed is skipped this
                            // frame. Once the time passes, its entry is removed and it animates
                            // from then on.
                            if (startTime >= currentTime) {
                                continue;
                            }
                            startTimes.remove(animationCallback);
                        }
                        long lastUpdateTime = animationCallback.lastUpdateTime;
                        // On a callback's first frame, the time is recorded and the current value
                        // is reported without moving the spring.
                        if (lastUpdateTime == 0L) {
                            animationCallback.lastUpdateTime = frameTime;
                            animationCallback.doAnimationFrame(animationCallback.value);
                        } else {
                            animationCallback.lastUpdateTime = frameTime;
                            float durationScale = AnimationCallback.getAnimationHandler().durationScale;
                            // Elapsed time is divided by the animator duration scale; for example,
                            // 16 ms at scale 0.5 becomes 32 ms. A scale of 0 gives
                            // Integer.MAX_VALUE, so the spring settles in one step.
                            long deltaT = durationScale == 0.0F ? Integer.MAX_VALUE : (long) ((frameTime - lastUpdateTime) / durationScale);
                            boolean snapRequested = animationCallback.snapRequested;
                            float pendingFinalValue = animationCallback.pendingFinalValue;
                            boolean finished;
                            // A snap applies any pending target first, then jumps straight to the
                            // target with zero velocity and counts as finished.
                            if (snapRequested) {
                                if (pendingFinalValue != Float.MAX_VALUE) {
                                    animationCallback.spring.finalPosition = pendingFinalValue;
                                    animationCallback.pendingFinalValue = Float.MAX_VALUE;
                                }
                                animationCallback.value = (float) animationCallback.spring.finalPosition;
                                animationCallback.velocity = 0.0F;
                                animationCallback.snapRequested = false;
                                finished = true;
                            } else {
                                Spring spring = animationCallback.spring;
                                float val = animationCallback.value;
                                float vel = animationCallback.velocity;
                                // Float.MAX_VALUE means no new target is waiting. When one is
                                // waiting, the spring steps half the interval toward the old
                                // target, switches target, then steps the other half; for example,
                                // deltaT 16 becomes two steps of 8.
                                if (pendingFinalValue != Float.MAX_VALUE) {
                                    long halfDeltaT = deltaT / 2L;
                                    SpringState state = spring.updateState(val, vel, halfDeltaT);
                                    Spring spring2 = animationCallback.spring;
                                    spring2.finalPosition = animationCallback.pendingFinalValue;
                                    animationCallback.pendingFinalValue = Float.MAX_VALUE;
                                    SpringState newState = spring2.updateState(state.value, state.velocity, halfDeltaT);
                                    animationCallback.value = newState.value;
                                    animationCallback.velocity = newState.velocity;
                                } else {
                                    SpringState state = spring.updateState(val, vel, deltaT);
                                    animationCallback.value = state.value;
                                    animationCallback.velocity = state.velocity;
                                }
                                float value = animationCallback.value = Math.min(animationCallback.value = Math.max(animationCallback.value, -Float.MAX_VALUE), Float.MAX_VALUE);
                                float velocity = animationCallback.velocity;
                                Spring spring3 = animationCallback.spring;
                                // Finishes only when the speed is under the velocity threshold and
                                // the distance to the target is under the value threshold. It then
                                // snaps exactly to the target.
                                if (!(Math.abs(velocity) < spring3.velocityThreshold) || !(Math.abs(value - (float) spring3.finalPosition) < spring3.valueThreshold)) {
                                    finished = false;
                                } else {
                                    animationCallback.value = (float) animationCallback.spring.finalPosition;
                                    animationCallback.velocity = 0.0F;
                                    finished = true;
                                }
                            }
                            // The value is clamped into the finite float range before the frame is
                            // reported.
                            animationCallback.doAnimationFrame(animationCallback.value = Math.max(animationCallback.value = Math.min(animationCallback.value, Float.MAX_VALUE), -Float.MAX_VALUE));
                            if (finished) {
                                ArrayList<?> endListeners = animationCallback.endListeners;
                                animationCallback.running = false;
                                AnimationHandler instance = AnimationCallback.getAnimationHandler();
                                instance.startTimes.remove(animationCallback);
                                ArrayList<AnimationCallback> activeCallbacks = instance.callbacks;
                                int indexOf = activeCallbacks.indexOf(animationCallback);
                                if (indexOf >= 0) {
                                    // A finished callback's slot is set to null instead of being
                                    // removed, so the indexes of the loop in progress stay valid.
                                    // needsCleanup schedules the compaction that runs after the
                                    // loop.
                                    activeCallbacks.set(indexOf, null);
                                    instance.needsCleanup = true;
                                }
                                animationCallback.lastUpdateTime = 0L;
                                // Each non-null end listener is notified; the frame pass goes on
                                // with the other callbacks.
                                for (int j = 0; j < endListeners.size(); j++) {
                                    if (endListeners.get(j) != null) {
                                        AnimationEndNotifier.notifyEnd();
                                    }
                                }
                                // Nulled end listeners are pruned back to front, so a removal
                                // never shifts an index not yet visited.
                                for (int j = endListeners.size() - 1; j >= 0; j--) {
                                    if (endListeners.get(j) == null) {
                                        endListeners.remove(j);
                                    }
                                }
                            }
                        }
                    }
                }
                if (handler.needsCleanup) {
                    // Empty slots are compacted back to front after the whole pass.
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        if (arrayList.get(size) == null) {
                            arrayList.remove(size);
                        }
                    }
                    // On API 33 and above, once no callbacks remain, the duration-scale listener
                    // is unregistered and its holder is cleared.
                    if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        DataSourceProvider dataSourceProvider = handler.durationScaleProvider;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) dataSourceProvider.value);
                        dataSourceProvider.value = null;
                    }
                    handler.needsCleanup = false;
                }
                // The frame callback is reposted only while callbacks remain, so the loop stops by
                // itself after the last spring finishes.
                if (arrayList.size() > 0) {
                    DataSourceProvider dataSourceProvider2 = handler.choreographerProvider;
                    DispatchRunnable frameRunnable = handler.frameRunnable;
                    ((Choreographer) dataSourceProvider2.value).postFrameCallback(new FrameCallbackAdapter(frameRunnable));
                }
                return;
            }
            case 21: {
                AnalyticsCollector analyticsCollector = (AnalyticsCollector) this.target;
                // Sends event 1028 with invoker 20, then flushes the listener set.
                analyticsCollector.sendEvent(analyticsCollector.generateEventTime(), 1028, new EventInvoker(20));
                analyticsCollector.listeners.flush();
                return;
            }
            case 22:
                loadFontForEmoji();
                return;
            case 23:
                ((ListenerSet) this.target).sendEvent(-1, new ListenerInvoker(14));
                return;
            case 24: {
                SilenceDetector detector = (SilenceDetector) this.target;
                // Nothing happens until at least 300000 microseconds (0.3 s) of skipped silence
                // has built up, and shorter totals keep accumulating. Kind 2 flags the reporting
                // sink, and any other kind flags the skip sink.
                if (detector.skippedSilenceDurationUs >= 300000L) {
                    SilenceState silenceState = detector.state;
                    switch (silenceState.kind) {
                        case 2:
                            ((ReportingSink) silenceState.target).hasPendingReportedSkippedSilence = true;
                            break;
                        default:
                            ((SkipSink) silenceState.target).pendingSkippedSilence = true;
                            break;
                    }
                    // The total resets only after a flag is set.
                    detector.skippedSilenceDurationUs = 0L;
                }
                return;
            }
            case 25:
                Refresher.refresh((Refresher) this.target);
                return;
            case 26:
                BarcodeHelper.update((BarcodeView) ((SilenceState) this.target).target);
                return;
            case 27: {
                Subscription subscription = (Subscription) this.target;
                // The cancelled check means the value is delivered at most once. If deliver
                // throws, the subscription is neither removed from its owner nor marked cancelled.
                if (!subscription.cancelled) {
                    Callback callback = subscription.callback;
                    if (callback != null) {
                        callback.deliver(subscription.value);
                    }
                    subscription.owner.subscriptions.remove(subscription);
                    subscription.cancelled = true;
                }
                return;
            }
            case 28:
                ((Dispatcher) this.target).dispatch(null);
                return;
            default: {
                Throttler throttler = ((ThrottlerHolder) this.target).throttler;
                // pending is cleared before drain() runs, so the flag is already false while
                // draining.
                throttler.pending = false;
                throttler.drain();
                return;
            }
        }
    }
}
