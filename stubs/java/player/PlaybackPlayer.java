// Stand-in for Media3's ExoPlayer: keeps play state and position, checks that the item's URI opens,
// and reports idle -> buffering -> ready -> ended to its listeners on the main looper. Decodes nothing;
// its tracks are those an HLS playlist names.
package player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.common.collect.ImmutableList;

import playback.PlayerCore;
import session.AudioSessionHolder;
import u2.MediaSource;
import v1.AudioAttributes;
import v1.Format;
import v1.MediaItem;
import v1.Tracks;
import v1.TracksGroup;

public class PlaybackPlayer extends PlayerCore {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final Context context;
    public final AudioSessionHolder sessionHolder = new AudioSessionHolder();
    public final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Format videoFormat;
    public Tracks tracks = new Tracks();
    public AudioAttributes audioAttributes;
    public boolean handleAudioFocus, handleAudioBecomingNoisy, playWhenReady, playing, released;
    public MediaSource mediaSource;
    public long durationMs = TIME_UNSET, positionMs, startedAtMs;
    private final Runnable ender = () -> {
        positionMs = durationMs;
        setState(4);
    };

    public PlaybackPlayer(Context context) {
        this.context = context;
        int id = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).generateAudioSessionId();
        sessionHolder.value = Math.max(id, 0);
    }

    public void verifyApplicationThread() {
        // The application thread is fixed to the main looper here, whereas ExoPlayer checks
        // against the looper it was built with.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public void setAudioAttributes(AudioAttributes attributes, boolean handleAudioFocus) {
        // Stored only: no audio focus is requested and no noisy-audio receiver is registered,
        // unlike ExoPlayer.
        audioAttributes = attributes;
        this.handleAudioFocus = handleAudioFocus;
    }

    public void setHandleAudioBecomingNoisy(boolean handle) {
        handleAudioBecomingNoisy = handle;
    }

    public int getAudioSessionId() {
        return (Integer) sessionHolder.value;
    }

    public void setMediaItem(MediaItem item) {
        setMediaSource(new MediaSource(item));
    }

    public void setMediaSource(MediaSource source) {
        mediaSource = source;
        timeline = source;
        durationMs = TIME_UNSET;
        if (state != 1) {
            setState(1);
        }
        positionMs = 0;
    }

    // Moves to buffering, then checks on another thread that the URI opens: ready if it does,
    // the error callback if it does not.
    public void prepare() {
        // With no source this returns and the player stays idle, whereas ExoPlayer moves to ended
        // when an empty playlist is prepared.
        if (state != 1 || mediaSource == null) {
            return;
        }
        MediaSource source = mediaSource;
        setState(2);
        new Thread(() -> {
            Exception error = null;
            long duration = TIME_UNSET;
            Tracks found = new Tracks();
            try {
                duration = open(source.mediaItem.localConfiguration.uri, found);
            } catch (Exception e) {
                error = e;
            }
            Exception failure = error;
            long length = duration;
            handler.post(() -> {
                if (released || source != mediaSource) {
                    return;
                }
                tracks = found;
                if (failure != null) {
                    setState(1);
                    for (PlayerListener listener : listeners) {
                        listener.onPlayerError(new PlaybackException("Source error", failure));
                    }
                } else {
                    durationMs = length;
                    setState(3);
                }
            });
        }).start();
    }

    // Returns the item's duration in ms for a local file (0 when unknown) or as the server states it
    // (X-Content-Duration), TIME_UNSET for a live stream; found gets the tracks its playlist names.
    private long open(Uri uri, Tracks found) throws Exception {
        String scheme = String.valueOf(uri.getScheme());
        if (scheme.startsWith("http")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            int code = connection.getResponseCode();
            String seconds = connection.getHeaderField("X-Content-Duration");
            if (code >= 400) {
                connection.disconnect();
                throw new java.io.IOException("Response code: " + code);
            }
            found.groups = groups(new String(connection.getInputStream().readNBytes(65536), StandardCharsets.UTF_8));
            connection.disconnect();
            // An HTTP item without that header counts as live here, so update never schedules its
            // end; ExoPlayer takes the duration from the media itself.
            return seconds == null ? TIME_UNSET : (long) (Double.parseDouble(seconds) * 1000);
        }
        if (!scheme.startsWith("rtsp")) {
            context.getContentResolver().openInputStream(uri).close();
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(context, uri);
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                retriever.release();
                return value == null ? 0 : Long.parseLong(value);
            } catch (RuntimeException e) {
                return 0;
            }
        }
        return TIME_UNSET;
    }

    // One group for each audio or subtitle rendition and each video variant an HLS playlist lists.
    private static ImmutableList<TracksGroup> groups(String playlist) {
        ImmutableList.Builder<TracksGroup> groups = ImmutableList.builder();
        for (String line : playlist.split("\n")) {
            int type = line.startsWith("#EXT-X-STREAM-INF:") ? 2 : !line.startsWith("#EXT-X-MEDIA:") ? 0
                    : line.contains("TYPE=AUDIO") ? 1 : line.contains("TYPE=SUBTITLES") ? 3 : 0;
            if (type == 0) {
                continue;
            }
            Format format = new Format();
            Matcher language = Pattern.compile("LANGUAGE=\"([^\"]*)\"").matcher(line);
            Matcher size = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)").matcher(line);
            if (language.find()) {
                format.language = language.group(1);
            }
            if (size.find()) {
                format.width = Integer.parseInt(size.group(1));
                format.height = Integer.parseInt(size.group(2));
            }
            TracksGroup group = new TracksGroup();
            group.type = type;
            group.length = 1;
            group.formats = new Format[]{format};
            // All false: no track is reported as selected, unlike ExoPlayer, which marks the
            // tracks it plays.
            group.trackSelected = new boolean[1];
            groups.add(group);
        }
        return groups.build();
    }

    public void setPlayWhenReady(boolean play) {
        // No listener hears of the playWhenReady change itself, unlike ExoPlayer, which reports it
        // through onPlayWhenReadyChanged.
        playWhenReady = play;
        update();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long ms) {
        positionMs = durationMs < 0 ? Math.max(ms, 0) : Math.max(0, Math.min(ms, durationMs));
        startedAtMs = SystemClock.elapsedRealtime();
        if (state == 4 && positionMs < durationMs) {
            setState(3);
        } else {
            update();
        }
    }

    public long getCurrentPosition() {
        // Position runs on the elapsed-time clock from startedAtMs, not on rendered media: 10000
        // ms saved plus 2500 ms of playing gives 12500.
        long position = positionMs + (playing ? SystemClock.elapsedRealtime() - startedAtMs : 0);
        return durationMs < 0 ? position : Math.min(position, durationMs);
    }

    public long getDuration() {
        return durationMs;
    }

    public Tracks getCurrentTracks() {
        return tracks;
    }

    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    // Re-applies the video output after a resize mode change; nothing is rendered here.
    public void t1() {
    }

    public void release() {
        released = true;
        playWhenReady = false;
        handler.removeCallbacks(ender);
        listeners.clear();
        state = 1;
        playing = false;
    }

    private void setState(int newState) {
        state = newState;
        for (PlayerListener listener : listeners) {
            listener.onStateUpdate(newState);
        }
        update();
    }

    // Recomputes isPlaying, tells the listeners when it changes, and schedules the end of a
    // finite item.
    private void update() {
        boolean nowPlaying = state == 3 && playWhenReady && !released;
        handler.removeCallbacks(ender);
        if (nowPlaying != playing) {
            positionMs = getCurrentPosition();
            startedAtMs = SystemClock.elapsedRealtime();
            playing = nowPlaying;
            for (PlayerListener listener : listeners) {
                listener.onIsPlayingChanged(nowPlaying);
            }
        }
        if (playing && durationMs >= 0) {
            handler.postDelayed(ender, durationMs - getCurrentPosition());
        }
    }
}
