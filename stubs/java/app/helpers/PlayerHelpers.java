// Stand-in for the player utilities the app used (w1, system and app.helpers PlayerHelpers): player
// part factories, stream volume on the player view's overlay, and log lines.
package app.helpers;

import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.util.Log;

import c3.ExtractorFactory;
import e2.RenderersFactory;
import lantevik.streambox.utils.player.CustomPlayerView;
import x2.DeviceTrackSelector;

public final class PlayerHelpers {
    public static ExtractorFactory createExtractorsFactory() {
        return new ExtractorFactory();
    }

    public static RenderersFactory createRenderersFactory(Context context, boolean hardwareDecoding) {
        return new RenderersFactory(hardwareDecoding);
    }

    public static DeviceTrackSelector createTrackSelector(Context context) {
        return new DeviceTrackSelector();
    }

    public static void setupPlayerView(Context context, CustomPlayerView view) {
        view.setKeepScreenOn(true);
    }

    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static int getVolume(Context context, boolean max, AudioManager audioManager) {
        return max ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static void changeVolume(Context context, AudioManager audioManager, CustomPlayerView view, boolean up, int oldVolume) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        view.setCustomErrorMessage(String.valueOf(getVolume(context, false, audioManager)));
    }

    // At full volume each press raises the loudness gain by 1 dB, up to 10 dB.
    public static void boostVolume(CustomPlayerView view, LoudnessEnhancer enhancer, boolean up, boolean gain, int volume) {
        String text = String.valueOf(volume);
        if (gain && up) {
            int target = (int) Math.min(enhancer.getTargetGain() + 100, 1000);
            enhancer.setTargetGain(target);
            enhancer.setEnabled(true);
            text += " +" + target / 100 + " dB";
        }
        view.setCustomErrorMessage(text);
    }

    public static void logInfo(String message) {
        Log.i("PlayerHelpers", message);
    }

    public static void logDebug(String message) {
        Log.d("PlayerHelpers", message);
    }
}
