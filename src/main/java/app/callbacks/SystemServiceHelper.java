/*
 * Groups static wrappers over Android system services: audio focus requests, a notification
 * channel with a fixed id, picture-in-picture, a receiver registered without export, and
 * conversion of an Instant to UTC. The class is abstract and has only static members, so callers
 * use it without creating instances. Each method passes its arguments straight to the platform
 * call.
 */
package app.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import app.base.BaseActivity;
import app.common.ReceiverTarget;
import lantevik.streambox.activity.ExoPlayerActivity;

public abstract class SystemServiceHelper {

    public static void requestAudioFocus(
            AudioManager audioManager,
            AudioFocusRequest request
    ) {
        audioManager.requestAudioFocus(request);
    }

    /**
     * NotificationManager returns null when no channel with this id has been created yet.
     */
    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    /**
     * Only builds the channel object. It exists for the system once it is passed to
     * createNotificationChannel, and getFallbackChannel can then find it under the same id.
     */
    public static NotificationChannel createFallbackChannel(String channelName) {
        return new NotificationChannel(
                "fcm_fallback_notification_channel",
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
        );
    }
    public static void placeholder() {
    }

    public static void abandonAudioFocus(
            AudioManager audioManager,
            AudioFocusRequest request
    ) {
        audioManager.abandonAudioFocusRequest(request);

    }

    public static PictureInPictureParams.Builder newPictureInPictureParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }
    /**
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from the receiver. The return
     * value is the platform's sticky intent result, which can be null.
     */
    public static Intent registerNotExportedReceiver(
            final BaseActivity activity,
            final ReceiverTarget receiver,
            final IntentFilter intentFilter
    ) {
        return activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder() {
        // Uses AUDIOFOCUS_GAIN by default; the variant below takes any gain type from the caller.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilderWithType(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * Keeps the same instant but gives it a zero offset, so its date and time fields read as UTC.
     */
    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void enterPictureInPicture(ExoPlayerActivity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }
}
