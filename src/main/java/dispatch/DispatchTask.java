/*
 * Runs one of about two dozen unrelated small jobs on whatever thread executes it, with the job
 * chosen by caseIndex and its inputs carried in three untyped argument fields. Each branch of run
 * casts argOne, argTwo and argThree to the types that job expects, so the creator must pass them
 * in the order and types that branch reads. Most branches just forward the values to a listener,
 * future, view or service. A few hold more logic: scheduling an event on a named backend,
 * rebuilding a media period queue, releasing an audio track, and completing futures or promises
 * from other ones. Case 21 creates a case 22 task and chains it onto a shutdown promise.
 */
package dispatch;

import android.content.Intent;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Pair;
import android.view.AttachedSurfaceControl;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;
import android.window.SurfaceSyncGroup;

import androidx.fragment.app.FragmentManager;
import androidx.nemosofts.material.Toasty;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import com.google.common.util.concurrent.SettableFuture;
import androidx.work.WorkRequest;

import backend.Backend;

import app.callbacks.LauncherDialogListener;

import collect.ListBuilder;
import collect.ListResult;
import collect.Payload;

import collections.CollectionUtils;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.onesignal.core.activities.PermissionsActivity;

import compat.CompatUtils;

import data.NoticeDialogTask;

import dialog.DialogBuilder;
import dialog.DialogParams;

import emoji.FontMetadataLoader;
import emoji.LoaderCallback;
import emoji.MetadataLoader;

import engine.ServiceHost;

import events.PeriodEvent;
import events.PeriodEventListener;

import fontconfig.FontConfig;

import fonts.FontConfigFactory;

import helpers.FileUtils;

import io.StreamWriter;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import latvtuya.appcom.R;

import listeners.ReleaseListener;

import media.LoadData;

import loaders.BackgroundLoader;

import media.EventRelay;
import media.MediaPeriodQueue;
import media.SurfaceSyncCompat;

import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.SettingClearDataActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;

import app.common.AnimationEndAction;
import output.AudioOutput;

import playback.AnalyticsHub;
import playback.QueueTracker;
import playback.SurfaceTransactions;

import player.ActionListener;
import playback.PlayerCore;

import promise.Promise;

import remote.RemoteUser;

import screens.ScreenEntry;
import screens.ScreenStore;
import screens.ScreenView;
import screens.SelectionRequest;
import screens.SelectionState;
import screens.WrapperHolder;

import session.ActionListener2;
import session.CommandResult;
import app.session.ControllerCallback;
import session.ControllerRecord;
import session.MediaButtonHandler;
import session.PendingUpdate;
import session.PlayerHideAction;
import session.SessionCore;
import session.WrappedPlayer;

import source.PeriodId;

import surface.SurfaceSyncHelper;

import sync.SyncCallback;

import app.tasks.DispatchRunnable;

import transport.EventInternal;
import transport.TransportScheduleCallback;

import transportconfig.TransportConfig;

import web.BridgeWebView;

/**
 * Runs one of several small tasks; the kind is chosen by the index given at construction.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run; any value not matched by cases 0 to 23, negative ones included,
     * falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Meaning and type depend on caseIndex; each branch casts it, so a wrong type fails with
     * ClassCastException only when run executes.
     */
    public final Object argOne;
    public final Object argTwo;
    public final Object argThree;

    /**
     * Arguments are stored in the order given, and the case index comes last; callers must match
     * the cast order of the chosen branch.
     */
    public DispatchTask(Object one, Object two, Object three, int caseIndex) {
        this.caseIndex = caseIndex;
        this.argOne = one;
        this.argTwo = two;
        this.argThree = three;
    }

    /**
     * The workScheduler argument is not stored; only the transport, the event and the listener are
     * kept, and caseIndex is fixed at 0.
     */
    public DispatchTask(TransportScheduler transportImpl, EventInternal event, scheduling.WorkScheduler workScheduler, TransportScheduleCallback callback) {
        this.caseIndex = 0;
        this.argOne = transportImpl;
        this.argTwo = event;
        this.argThree = callback;
    }

    /**
     * Runs for case 9. The track is flushed and then released, and the finally block still
     * notifies the listener and updates the shared release bookkeeping when flush or release
     * throws.
     */
    private void releaseAudioTrack() {
        AudioTrack audioTrack = (AudioTrack) argOne;
        Handler eventHandler = (Handler) argTwo;
        ReleaseListener eventDispatcher = (ReleaseListener) argThree;
        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            // Posting is skipped when the handler's looper thread has ended, since a message
            // posted there would never be handled.
            if (eventHandler.getLooper().getThread().isAlive()) {
                eventHandler.post(new DispatchRunnable(eventDispatcher, 23));
            }
            // The pending-release counter and the executor reference are shared across releases,
            // so the decrement, the zero test and the shutdown happen under one lock.
            synchronized (AudioOutput.releaseLock) {
                // Example: with two releases pending, the first finishing leaves 1 and keeps the
                // executor, and the second leaves 0 and shuts it down.
                int numReleaseHandlingThreads = --AudioOutput.pendingReleaseCount;
                if (numReleaseHandlingThreads == 0) {
                    ExecutorService releaseExecutor = AudioOutput.releaseExecutor;
                    // getClass here works only as a null check, throwing NullPointerException if
                    // the executor is already gone.
                    releaseExecutor.getClass();
                    releaseExecutor.shutdown();
                    // The field is cleared after shutdown, so the shut-down executor is not
                    // reached through AudioOutput again.
                    AudioOutput.releaseExecutor = null;
                }
            }
        }
    }

    @Override
    public void run() {
        switch (caseIndex) {
            case 0 -> {
                TransportScheduler transportImplementPublisher = (TransportScheduler) argOne;
                EventInternal event = (EventInternal) argTwo;
                String backend = event.backendName;
                TransportScheduleCallback ack = (TransportScheduleCallback) argThree;

                // getClass is a bare null check on the scheduler; a NullPointerException here
                // happens before the try, so the callback is not told.
                transportImplementPublisher.getClass();
                Logger logger1 = TransportScheduler.logger;
                try {
                    Backend transportModel = transportImplementPublisher.backends.get(backend);
                    // An unknown backend name is logged and the event is dropped; nothing is
                    // scheduled and the caller is told of the error.
                    if (transportModel == null) {
                        String message = "Transport backend '" + backend + "' is not registered";
                        logger1.warning(message);
                        ack.onSchedule(new IllegalArgumentException(message));
                    } else {
                        TransportConfig transportConfig = (TransportConfig) transportModel;
                        // The backend's prepare step supplies the callback the scheduled task will
                        // use, and the original ack is passed in to it.
                        TransportScheduleCallback handler = transportConfig.prepare(ack);
                        // The actual scheduling runs as a case 0 SchedulerTask through the
                        // scheduler's guard rather than directly on this thread.
                        transportImplementPublisher.guard.runGuarded(new SchedulerTask(transportImplementPublisher, event, handler, 0));
                    }
                } catch (Exception e) {
                    logger1.warning("Error scheduling event " + e.getMessage());
                    ack.onSchedule(e);
                }
            }
            case 1 -> {
                FragmentManager fragmentManager = (FragmentManager) argOne;
                View viewToAnimate = (View) argTwo;
                androidx.fragment.app.TransitionCallback postExitCallback = (androidx.fragment.app.PostExitCallback) argThree;

                // Ends the transition for the view before the post-exit callback runs, so the
                // callback sees the view's transition already ended.
                fragmentManager.a.endViewTransition(viewToAnimate);
                postExitCallback.a();
            }
            // Forwards the three values unchanged to a static helper, in the order future, work
            // manager, request.
            case 2 ->
                    WorkerUpdater.b((SettableFuture) argOne, (WorkManagerImpl) argTwo, (WorkRequest) argThree);
            case 3 -> com.onesignal.core.internal.application.impl.ApplicationService.b((com.onesignal.core.internal.application.impl.ApplicationService) argOne, (Runnable) argTwo, (com.onesignal.core.internal.application.impl.ApplicationService) argThree);
            case 4 -> {
                MediaPeriodQueue periodQueue = (MediaPeriodQueue) argOne;
                ListBuilder deviceRegistration = (ListBuilder) argTwo;
                PeriodId observer = (PeriodId) argThree;

                AnalyticsHub model = periodQueue.collector;
                ListResult subscriptions = deviceRegistration.build();
                QueueTracker liveData = model.queueTracker;
                PlayerCore iBotConnection = model.player;
                iBotConnection.getClass();
                liveData.getClass();

                // The tracker's queue is replaced by a copy of the built list, so later changes to
                // the builder do not reach it.
                liveData.queue = Payload.copyOf(subscriptions);
                // Playing and reading periods are only updated for a non-empty list; for an empty
                // one they keep their old values. Example: list [p0, p1] with observer p1 gives
                // playing p0 and reading p1.
                if (!subscriptions.isEmpty()) {
                    liveData.playingPeriod = (PeriodId) subscriptions.get(0);
                    // The observer period is null-checked only on the non-empty path, because only
                    // there is it stored.
                    observer.getClass();
                    liveData.readingPeriod = observer;
                }


                PeriodId video = (PeriodId) liveData.currentPeriod;
                // The current period is computed only when none is set; an existing one is kept
                // even though the queue was replaced.
                if (video == null) {
                    liveData.currentPeriod = QueueTracker.findCurrentPeriod(iBotConnection, (Payload) liveData.queue, (PeriodId) liveData.playingPeriod, (ActionListener) liveData.period);
                }

                // The tracker is refreshed against the player's current timeline after the queue
                // and periods are set.
                liveData.update(iBotConnection.getTimeline());
            }
            case 5 -> {
                EventRelay v1 = (EventRelay) argOne;
                // The pair carries the window index first and the period id second; the owner's
                // listener must be an AnalyticsHub or the cast fails.
                Pair updatedPagedList = (Pair) argTwo;
                LoadData newCallback = (LoadData) argThree;

                ((AnalyticsHub) v1.owner.listener).onLoadData((Integer) updatedPagedList.first, (PeriodId) updatedPagedList.second, newCallback);
            }
            case 6 -> {
                EventRelay v1 = (EventRelay) argOne;
                Pair exception = (Pair) argTwo;
                Exception e = (Exception) argThree;

                ((AnalyticsHub) v1.owner.listener).onError((Integer) exception.first, (PeriodId) exception.second, e);
            }
            case 7 -> {
                BridgeWebView webviews = (BridgeWebView) argOne;
                String callbackId = (String) argTwo;
                ArrayList output = (ArrayList) argThree;

                // Runs a JavaScript call in the web view, naming the function by callbackId and
                // passing the list elements joined with commas as its arguments.
                webviews.loadUrl("javascript:" + callbackId + "(" + CollectionUtils.joinToString(output, ",", null, null, null, 62) + ")");
            }
            case 8 -> {
                BackgroundLoader imageViews = (BackgroundLoader) argOne;
                final com.bumptech.glide.c_2 emojiCompatCallback = (com.bumptech.glide.c_2) argTwo;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) argThree;

                try {
                    final FontConfig provider = FontConfigFactory.create(imageViews.context);
                    // A missing provider is thrown as an exception so it takes the same failure
                    // path as any other error in this block.
                    if (provider == null) {
                        throw new RuntimeException(
                                "EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader compat = (FontMetadataLoader) provider.metadataLoader;
                    // The executor is assigned to the metadata loader while holding the loader's
                    // lock, before load starts.
                    synchronized (compat.lock) {
                        compat.executor = threadPoolExecutor;
                    }
                    ((MetadataLoader) provider.metadataLoader).load(new LoaderCallback(emojiCompatCallback, threadPoolExecutor));
                } catch (Throwable t) {
                    emojiCompatCallback.s(t);
                    threadPoolExecutor.shutdown();
                }
            }
            case 9 -> releaseAudioTrack();
            case 10 -> {
                PeriodEvent onFailure = (PeriodEvent) argOne;
                PeriodEventListener downloadPipeline = (PeriodEventListener) argTwo;
                Exception engineCallbacks = (Exception) argThree;

                // Forwards the error for the event's window index and period id; case 11 is the
                // success counterpart.
                downloadPipeline.onError(onFailure.windowIndex, onFailure.periodId, engineCallbacks);
            }
            case 11 -> {
                PeriodEvent onSuccess = (PeriodEvent) argOne;
                PeriodEventListener downloadPipeline = (PeriodEventListener) argTwo;
                LoadData videos = (LoadData) argThree;

                downloadPipeline.onLoadData(onSuccess.windowIndex, onSuccess.periodId, videos);
            }
            case 12 -> {
                MediaButtonHandler pc = (MediaButtonHandler) argOne;
                ControllerRecord token = (ControllerRecord) argTwo;
                KeyEvent keyEvent = (KeyEvent) argThree;

                SessionCore mc = pc.session;
                // A key event from the local controller is dispatched straight to the session;
                // from any other controller it is turned into an action dispatched on behalf of
                // that controller's remote user.
                if (mc.isLocalController(token)){
                    mc.dispatchKeyEvent(keyEvent, false, false);
                }else {
                    ActionListener2 playerSession = mc.listener;
                    RemoteUser tvExams = token.remoteUser;
                    // Both getClass calls are null checks, so a missing remote user or listener
                    // throws before the action is dispatched.
                    tvExams.getClass();
                    playerSession.getClass();
                    playerSession.dispatchAction(1, new PlayerHideAction(playerSession, 9), tvExams, true);
                }
                // The pending task is cleared on both paths once the event has been handled.
                pc.pendingTask = null;
            }
            case 13 -> {
                SessionCore playerHolder = (SessionCore) argOne;
                ControllerCallback player = (ControllerCallback) argTwo;
                PendingUpdate location = (PendingUpdate) argThree;

                // A released session gets no update. The controller callback is only null-checked
                // and is not otherwise used.
                if (!playerHolder.isReleased()) {
                    WrappedPlayer locationListener = playerHolder.playerWrapper;
                    player.getClass();
                    FileUtils.dispatchUpdate(locationListener, location);
                }
            }
            case 14 -> {
                SurfaceSyncHelper surfaceSyncGroupLifecycleEventListener = (SurfaceSyncHelper) argOne;
                SurfaceView surfaceView = (SurfaceView) argTwo;
                NoticeDialogTask onCompleteTask = (NoticeDialogTask) argThree;

                surfaceSyncGroupLifecycleEventListener.getClass();
                // A view not attached to a window has no root surface control, and in that case
                // nothing happens and onCompleteTask does not run.
                AttachedSurfaceControl surfaceControl = surfaceView.getRootSurfaceControl();
                if (surfaceControl != null) {
                    SurfaceSyncGroup group = SurfaceSyncCompat.newSyncGroup();
                    // The new group is kept on the helper, so it can be reached after this task
                    // ends.
                    surfaceSyncGroupLifecycleEventListener.syncGroup = group;
                    // The return value of add goes into an assertion check.
                    checks.Assertions.check(group.add(
                            surfaceControl,
                            new SyncCallback(2)));
                    // onCompleteTask runs after the surface is added to the group and before the
                    // transaction is applied.
                    onCompleteTask.run();
                    SurfaceTransactions.applyTransaction(surfaceControl, CompatUtils.newTransaction());
                }
            }
            case 15 -> {
                SelectionRequest controller = (SelectionRequest) argOne;
                String videoId = (String) argTwo;
                ScreenEntry infoInfo = (ScreenEntry) argThree;

                SelectionState state = (SelectionState) controller.owner.state;
                ScreenView view = state.view;
                // The selected id is stored before the content check, so it changes even when the
                // entry has no content.
                state.selectedId = videoId;
                WrapperHolder content = infoInfo.getContent();
                // Content is put in the registry under the entry's key, and the view is marked
                // dirty, only when the entry has content; the refresh runs in both cases.
                if (content != null) {
                    ScreenStore store = view.store;
                    int key = infoInfo.getKey();
                    store.registry.items.put(key, content);
                    view.dirty = true;
                }
                view.refresh();
            }
            case 16 -> {
                StreamWriter logWriter = (StreamWriter) argOne;
                byte[] content = (byte[]) argTwo;
                logWriter.getClass();
                try {
                    ((OutputStream) logWriter.output).write(content);
                } catch (Exception ignored) {
                }
            }
            case 17 -> {
                LauncherActivity launcherActivity = (LauncherActivity) argOne;
                String title = (String) argTwo;
                String msg = (String) argThree;

                DialogBuilder builder = new DialogBuilder(launcherActivity, R.style.ThemeDialog).setTitle(title);
                DialogParams params = builder.params;
                params.message = msg;
                // The dialog can't be dismissed by back or outside touch, so the user must pick
                // one of its buttons.
                params.cancelable = false;
                String exitText = launcherActivity.getString(R.string.exit);
                LauncherDialogListener exitListener = new LauncherDialogListener(launcherActivity, 0);
                DialogParams buttonParams = builder.params;
                buttonParams.positiveText = exitText;
                buttonParams.positiveListener = exitListener;
                // A Retry button is added only when the title equals the no-internet error string;
                // any other title gets only Exit.
                if (title.equals(launcherActivity.getString(R.string.err_internet_not_connected))) {
                    String retryText = launcherActivity.getString(R.string.retry);
                    LauncherDialogListener retryListener = new LauncherDialogListener(launcherActivity, 1);
                    buttonParams.negativeText = retryText;
                    buttonParams.negativeListener = retryListener;
                }
                builder.create().show();
                // The message is also shown as a short toast next to the dialog.
                Toast.makeText(launcherActivity, msg, Toast.LENGTH_SHORT).show();
            }
            case 18 -> {
                SettingClearDataActivity settingClearData = (SettingClearDataActivity) argOne;
                String dbTName = (String) argTwo;
                String name = (String) argThree;

                DatabaseHelper helper = settingClearData.cacheHelper;
                helper.getClass();
                try {
                    // Only rows of the named table whose user_id equals the stored user id are
                    // deleted; any exception from the delete is discarded.
                    helper.database.delete(dbTName, "user_id=?",
                            new String[]{String.valueOf(helper.sharedPref.getUserId())});
                } catch (Exception ignored) {
                }
                // The progress dialog is dismissed and the success toast shown whether or not the
                // delete succeeded.
                settingClearData.progressDialog.dismiss();
                Toasty.makeText(settingClearData, name + " Success", 1);
            }
            // Forwards the activity, the permission names and the grant results unchanged to a
            // static helper.
            case 19 -> PermissionsActivity.a((PermissionsActivity) argOne, (String[]) argTwo, (int[]) argThree);
            case 20 -> {
                FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) argOne;
                Intent message = (Intent) argTwo;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) argThree;

                try {
                    firebaseMessagingService.b(message);
                } finally {
                    // The completion source gets a null result in finally, so tasks waiting on it
                    // complete even when handling the intent throws.
                    taskCompletionSource.setResult(null);
                }
            }
            case 21 -> {
                ServiceHost r = (ServiceHost) argOne;
                Promise verifiers = (Promise) argTwo;
                Promise tasks = (Promise) argThree;

                // The host is marked not running before the worker shutdown starts.
                r.running = false;
                Promise shutdown = r.worker.shutdown();
                // The check runs as a case 22 task once the shutdown promise settles, with the
                // shutdown promise in the middle argument.
                shutdown.then(new DispatchTask(verifiers, shutdown, tasks, 22));
            }
            case 22 -> {
                Promise verifiers = (Promise) argOne;
                Promise snapshot = (Promise) argTwo;
                Promise finalTask = (Promise) argThree;

                // The final promise completes only when both the verifier promise and the shutdown
                // promise succeeded; if either failed, it fails with a null cause.
                if (verifiers.isSuccessful() && snapshot.isSuccessful()) {
                    finalTask.complete();
                } else {
                    finalTask.fail(null);
                }

            }
            case 23 -> {
                ListenableFuture future = (ListenableFuture) argOne;
                com.google.common.util.concurrent.SettableFuture settableFuture = (com.google.common.util.concurrent.SettableFuture) argTwo;
                AsyncFunction callback = (AsyncFunction) argThree;
                Object v;
                try {
                    // getDone expects an already finished future; an unfinished one throws
                    // IllegalStateException, which the RuntimeException branch catches.
                    v = com.google.common.util.concurrent.Futures.getDone(future);
                } catch (CancellationException e) {
                    // Cancellation of the input becomes cancellation of the output, with false
                    // passed as the interrupt flag.
                    settableFuture.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    // The cause is unwrapped so the output fails with the input's own error, and
                    // the wrapper is used only when it has no cause.
                    settableFuture.setException(cause == null ? e : cause);
                    return;
                } catch (RuntimeException | Error e) {
                    settableFuture.setException(e);
                    return;
                }
                try {
                    // The output future takes on the future returned by the function, and an
                    // exception thrown by apply fails the output instead.
                    settableFuture.setFuture(callback.apply(v));
                } catch (Throwable t) {
                    settableFuture.setException(t);
                }
            }
            default -> {
                com.google.common.util.concurrent.SettableFuture settableFuture = (com.google.common.util.concurrent.SettableFuture) argOne;
                AnimationEndAction exec = (AnimationEndAction) argTwo;
                CommandResult result = (CommandResult) argThree;
                try {
                    // A cancelled future skips the action entirely; otherwise the action runs
                    // first and the result is set only if it returns normally, and a throw becomes
                    // the future's exception.
                    if (!settableFuture.isCancelled()) {
                        exec.run();
                        settableFuture.set(result);
                    }
                } catch (Throwable t) {
                    settableFuture.setException(t);
                }
            }
        }
    }
}
