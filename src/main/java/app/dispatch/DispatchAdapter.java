/*
 * Routes many unrelated callback interfaces through one object: each constructor stores a target
 * and an integer kind, and each interface method switches on kind to cast target (and often the
 * argument) to the types that case expects before acting. Kind and target must agree, since every
 * case casts without checking, and a mismatched pair fails with ClassCastException when called;
 * kinds a method does not list fall to its default branch. Cases cover in-app message display and
 * trigger updates, decoder buffer release, caption reading, reflective instance creation,
 * event-store maintenance, component registration and player listener notifications. combine,
 * create and scaleTimestamp ignore kind and use target alone.
 */
package app.dispatch;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.media3.decoder.SimpleDecoderOutputBuffer;
import androidx.media3.decoder.VideoDecoderOutputBuffer;
import androidx.media3.decoder.av1.Dav1dDecoder;
import androidx.media3.decoder.iamf.IamfDecoder;
import androidx.media3.decoder.mpegh.MpeghDecoder;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import access.AccessHelper;

import analytics.AnalyticsEvent;
import analytics.MetricsListener;

import callbacks.DisplayCallbacks;

import campaign.Campaign;

import collect.EntryCombiner;
import collect.ListViews;
import collect.TransformedMultimap;
import collect.ValueTransformFunction;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;

import container.ComponentContainer;

import container.CaptionTrackReader;

import datasource.EncryptedDataSourceFactory;

import decoder.OutputBuffer;
import decoder.OutputBufferOwner;

import errors.Failures;

import events.EventSink;

import extract.CaptionReader;
import extract.SampleSeeker;
import extract.TimeMapper;

import introspect.ReflectionSupport;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.List;

import listeners.MetricsLogger;
import listeners.PosterLoader;
import listeners.RateLimits;
import listeners.SchedulerSet;
import listeners.TriggerManager;

import logging.Logger;

import media.LoadData;

import messaging.InAppMessaging;
import messaging.QueryCallback;
import messaging.Trigger;

import model.InAppMessage;
import model.MessageLimit;
import model.TriggeredMessage;

import payload.Payload;

import playback.DecoderStats;
import playback.PlayerCore;

import player.DeviceDetails;
import player.MediaDetails;
import player.PlaybackError;
import player.PlaybackParameters;
import player.PlayerListener;

import app.profile.ProfileInstaller;

import reactive.ItemConsumer;

import reflect.Allocator;
import reflect.InstanceFactory;

import registrar.ComponentProvider;

import response.CampaignsResponse;

import scheduling.WorkScheduler;

import sei.SeiConsumer;

import services.MessageDisplay;
import services.MetricsUploader;

import settings.CollectionSettings;

import source.LoadInfo;

import storage.EventStore;

import support.CallbackFactory;

import sync.CriticalSection;

import text.CueSet;

import time.TimeSource;

import transport.Destination;

import util.ListenerEvent;
import util.MediaUtils;
import util.ParsableBuffer;
import util.ValueCallback;

// One callback object shared by many call sites; kind selects which behaviour runs.
public final class DispatchAdapter implements
        OutputBufferOwner,
        ItemConsumer,
        ComponentProvider,
        SupportSQLiteOpenHelper.Factory,
        CriticalSection,
        EntryCombiner,
        InstanceFactory,
        ListenerEvent,
        TimeMapper,
        ValueCallback,
        SeiConsumer {

    /**
     * Selects the branch in each switch below; it is fixed at construction.
     */
    public final int kind;
    /**
     * Receiver or captured value for the chosen branch; its runtime type must match what that
     * kind's case casts it to.
     */
    public final Object target;

    public DispatchAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The AnalyticsEvent argument is not stored; only target and kind are kept, so this behaves
     * like the two-argument constructor.
     */
    public DispatchAdapter(AnalyticsEvent ignoredAll, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always produces kind 22 with the LoadData as target; loadInfo, error and canceled are not
     * kept. In invoke, 22 matches no case and reaches the default branch, which copies the
     * LoadData's dataType into the MetricsListener.
     */
    public DispatchAdapter(AnalyticsEvent ignoredAll, LoadInfo loadInfo, LoadData target, IOException error,
            boolean canceled) {
        this.kind = 22;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        // Kind 1 shows a triggered in-app message, kind 25 hands the stored Payload to the
        // EventSink argument, and any other kind rebuilds the set of contextual trigger event
        // names from a campaigns response.
        switch (kind) {
            case 1: {
                InAppMessaging listener = (InAppMessaging) target;
                TriggeredMessage event = (TriggeredMessage) value;
                MessageDisplay display = listener.display;
                // With no display set, the triggered message is dropped here and nothing else
                // happens.
                if (display != null) {
                    InAppMessage eventParams = event.message;
                    CallbackFactory factory = listener.callbackFactory;
                    String eventName = event.triggeringEvent;
                    // Each display gets a fresh DisplayCallbacks built from the factory's shared
                    // collaborators plus this message and the event name that triggered it.
                    display.displayMessage(
                            eventParams,
                            new DisplayCallbacks(
                                    (PosterLoader) factory.posterLoader,
                                    (TimeSource) factory.timeSource,
                                    (SchedulerSet) factory.schedulers,
                                    (RateLimits) factory.rateLimits,
                                    (MessageLimit) factory.messageLimit,
                                    (MetricsLogger) factory.metricsLogger,
                                    (CollectionSettings) factory.collectionSettings,
                                    eventParams,
                                    eventName));
                }
                return;
            }
            case 25: {
                Payload payload = (Payload) target;
                ((EventSink) value).handle(payload);
                return;
            }
            default: {
                TriggerManager manager = (TriggerManager) target;
                CampaignsResponse response = (CampaignsResponse) value;
                // A set, so an event name used by several triggers or campaigns is kept once; e.g.
                // two campaigns both triggered by purchase yield one entry.
                HashSet<String> contextualEvents = new HashSet<>();
                for (Object campaign : response.getCampaigns()) {
                    for (Trigger detail : (Iterable<Trigger>) ((Campaign) campaign).getTriggers()) {
                        // Triggers whose event name is null or empty are skipped, since
                        // TextUtils.isEmpty treats both as empty.
                        if (!TextUtils.isEmpty(detail.getEvent().getName())) {
                            contextualEvents.add(detail.getEvent().getName());
                        }
                    }
                }
                // The warning fires only above 50 distinct names; the set built above is still
                // logged and passed on unchanged below.
                if (contextualEvents.size() > 50) {
                    Logger.warn("Too many contextual triggers defined - limiting to 50");
                }
                Logger.info("Updating contextual triggers for the following analytics events: "
                        + contextualEvents);
                // Hands every collected name to the analytics object held by the manager, once all
                // campaigns have been walked.
                manager.analytics.setEventNames(contextualEvents);
                return;
            }
        }
    }

    @Override
    public Object combine(Object key, Object values) {
        // Maps each value in the key's list through a ValueTransformFunction that receives both
        // the multimap's transformer and the key.
        TransformedMultimap multimap = (TransformedMultimap) target;
        List valueList = (List) values;
        ProfileInstaller transformer = multimap.transformer;
        return ListViews.transform(valueList, new ValueTransformFunction(transformer, key));
    }

    @Override
    public void releaseOutputBuffer2(OutputBuffer outputBuffer) {
        // Returns a decoder's output buffer for reuse; kind must match the decoder held in target,
        // e.g. kind 10 expects a Dav1dDecoder and a VideoDecoderOutputBuffer.
        switch (kind) {
            case 0: {
                CueDecoder decoder = (CueDecoder) target;
                CueOutputBuffer cueBuffer = (CueOutputBuffer) outputBuffer;
                // Cleared before going back to the available pool so the next user of this buffer
                // starts from an empty state.
                cueBuffer.clear();
                decoder.availableOutputBuffers.add(cueBuffer);
                return;
            }
            case 3: {
                MpeghDecoder decoder = (MpeghDecoder) target;
                SimpleDecoderOutputBuffer buffer = (SimpleDecoderOutputBuffer) outputBuffer;
                MpeghDecoder.c(decoder, buffer);
                return;
            }
            case 10: {
                Dav1dDecoder dav1dDecoder = (Dav1dDecoder) target;
                dav1dDecoder.releaseOutputBuffer((VideoDecoderOutputBuffer) outputBuffer);
                return;
            }
            // Any kind other than 0, 3 or 10 assumes an IamfDecoder target and a
            // SimpleDecoderOutputBuffer.
            default: {
                IamfDecoder iamfDecoder = (IamfDecoder) target;
                iamfDecoder.releaseOutputBuffer((SimpleDecoderOutputBuffer) outputBuffer);
            }
        }
    }

    @Override
    public void onSampleQueued(long elapsedRealtimeMs, ParsableBuffer formatHolder) {
        // Both branches feed the sample to the caption track reader's outputs; kind 26 uses
        // consume and every other kind uses consumeCaptionData.
        switch (kind) {
            case 26:
                CaptionReader.consume(elapsedRealtimeMs, formatHolder, ((CaptionTrackReader) target).outputs);
                return;
            default:
                CaptionReader.consumeCaptionData(elapsedRealtimeMs, formatHolder,
                        ((CaptionTrackReader) target).outputs);
                return;
        }
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration origOptions) {
        Context context = (Context) target;
        return ((WorkDatabase.Companion) null).a(context, origOptions);
    }

    @Override
    public long scaleTimestamp(long timestamp) {
        SampleSeeker seeker = (SampleSeeker) target;
        // Converts the timestamp to a sample index by multiplying by sampleRate and dividing by
        // one million, then clamps to 0..sampleCount-1; e.g. 500000 at 44100 gives 22050, and a
        // negative timestamp clamps to 0. Multiplying first keeps integer division from truncating
        // before the rate is applied.
        return MediaUtils.clamp(timestamp * seeker.sampleRate / 1000000L, 0L, seeker.sampleCount - 1L);
    }

    @Override
    public Object createInstance() {
        // Kind 8 calls the stored constructor; any other kind treats target as a Class and asks
        // Allocator.INSTANCE for an instance.
        switch (kind) {
            case 8: {
                Constructor<?> constructor = (Constructor<?>) target;
                Object inst = null;
                try {
                    // Passing null as the varargs array invokes the constructor with no arguments.
                    inst = constructor.newInstance(null);
                } catch (InstantiationException exception) {
                    throw new RuntimeException(
                            "Failed to invoke constructor '"
                                    + ReflectionSupport.describe(constructor)
                                    + "' with no args",
                            exception);
                } catch (InvocationTargetException exception) {
                    // The constructor's own exception is reported through getCause, so the failure
                    // names what the constructor threw rather than the reflective wrapper.
                    Failures.fail(
                            "Failed to invoke constructor '" + ReflectionSupport.describe(constructor)
                                    + "' with no args",
                            exception.getCause());
                } catch (IllegalAccessException exception) {
                    AccessHelper accessHelper = ReflectionSupport.helper;
                    Failures.fail(
                            "Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            exception);
                }
                return inst;
            }
            default: {
                Class<?> maybeRawType = (Class<?>) target;
                try {
                    return Allocator.INSTANCE.allocate(maybeRawType);
                } catch (Exception e) {
                    throw new RuntimeException(
                            "Unable to create instance of "
                                    + maybeRawType
                                    + ". Registering an InstanceCreator"
                                    + " or a TypeAdapter for this type, or adding a no-args"
                                    + " constructor may fix this problem.",
                            e);
                }
            }
        }
    }

    @Override
    public Object execute() {
        // Kind 5 resets dropped-event bookkeeping after a metrics upload; any other kind schedules
        // work for each destination the event store returns.
        switch (kind) {
            case 5: {
                MetricsUploader listener = (MetricsUploader) target;
                EventStore store = listener.eventStore;
                SQLiteDatabase db = store.getDatabase();
                // Both statements run in one transaction so the dropped-event rows and the upload
                // time change together or not at all.
                db.beginTransaction();
                try {
                    // Deletes every row in log_event_dropped, then stamps last_metrics_upload_ms
                    // with the store clock's current time.
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms="
                            + store.clock.getTime()).execute();
                    db.setTransactionSuccessful();
                } finally {
                    // endTransaction in finally closes the transaction on every path; if an
                    // exception skipped setTransactionSuccessful, both writes roll back.
                    db.endTransaction();
                }
                return null;
            }
            default: {
                EncryptedDataSourceFactory factory = (EncryptedDataSourceFactory) target;
                // Each destination from the store query is scheduled with the same arguments; an
                // empty result schedules nothing.
                for (Destination destination : (Iterable<Destination>) ((EventStore) factory.eventStore)
                        .query(new QueryCallback(25))) {
                    WorkScheduler scheduler = (WorkScheduler) factory.scheduler;
                    scheduler.schedule(destination, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object getComponents(ComponentContainer log) {
        // Kind 2 delegates to the messaging registrar held in target, any other kind to the
        // display registrar.
        switch (kind) {
            case 2:
                return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) target, log);
            default:
                return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) target, log);
        }
    }

    @Override
    public void invoke(Object value) {
        // Kinds 14 to 18 forward the stored value to the matching PlayerListener callback; 20, 21
        // and the default branch update fields of a MetricsListener instead.
        switch (kind) {
            case 14: {
                PlaybackParameters playbackParameters = (PlaybackParameters) target;
                ((PlayerListener) value).onPlaybackParametersChanged(playbackParameters);
                return;
            }
            case 15: {
                DeviceDetails device = (DeviceDetails) target;
                ((PlayerListener) value).onDeviceDetailsChanged(device);
                return;
            }
            case 16: {
                CueSet cues = (CueSet) target;
                ((PlayerListener) value).onCues(cues);
                return;
            }
            case 17: {
                PlayerCore player = (PlayerCore) target;
                ((PlayerListener) value).onStateUpdate(player.playbackInfo.state);
                return;
            }
            case 18: {
                MediaDetails details = (MediaDetails) target;
                ((PlayerListener) value).onMediaDetailsChanged(details);
                return;
            }
            case 20: {
                PlaybackError error = (PlaybackError) target;
                ((MetricsListener) value).pendingError = error;
                return;
            }
            case 21: {
                DecoderStats stats = (DecoderStats) target;
                MetricsListener metrics = (MetricsListener) value;
                // Counts accumulate across calls, so each DecoderStats is added on top of earlier
                // totals; e.g. 3 dropped then 2 dropped gives 5.
                metrics.droppedFrames += stats.droppedBuffers;
                metrics.playedFrames += stats.renderedBuffers;
                return;
            }
            default: {
                // Reached by kind 22 from the LoadData constructor, and by any other unlisted
                // kind.
                LoadData loadData = (LoadData) target;
                MetricsListener metrics = (MetricsListener) value;
                metrics.loadErrorType = loadData.dataType;
                return;
            }
        }
    }

}
