/*
 * Plays live TV channels full-screen in landscape, one channel per activity instance. onCreate
 * builds a PlaybackPlayer with a bitrate estimator, an HTTP data source factory and a track
 * selector, then wires every control to a PlayerClickListener. The shared AppConfig.channelList
 * and AppConfig.position choose the channel. Moving to the next or previous channel changes that
 * index and calls recreate(), so the whole screen is rebuilt. playCurrentChannel turns the
 * selected entry into a URL and picks a media source by content type; loadMorePages appends
 * further channel pages when paging is on. Lock, info and channel-list overlays,
 * picture-in-picture and the lifecycle callbacks all toggle the controller and playWhenReady.
 */
package lantevik.streambox.activity;

import a2.HttpSourceOptions;

import al.LiveChannel;

import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Pair;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.UnmodifiableListIterator;

import app.utils.CryptoUtils;

import c3.ExtractorFactory;

import androidx.recyclerview.widget.DefaultItemAnimator;

import db.DashDataSourceFactory;

import app.ui.BrightnessController;

import display.ActivityHelper;

import player.PlaybackPlayer;
import e2.PlayerBuilder;
import e2.RenderersFactory;
import e2.TrackSelectorBuilder;
import e2.TrackSelectorFactory;
import e2.TrackSelectorSettings;

import gl.ApiResponse;

import h9.DrmFactory;

import display.ActivityUtils;

import j.DialogLauncher;
import dialog.DialogParams;
import j.WindowUtils;

import j2.DefaultDrmManager;
import j2.DrmManager;

import j6.SmoothDataSourceFactory;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import k0.CompatUtils;

import latvtuya.appcom.R;

import m4.SessionBuilder;
import m4.SessionHandle;

import app.prefs.PreferenceStore;

import n2.PageLoadCallback;

import n4.DataSourceProvider;

import lantevik.streambox.utils.helper.AppDataHelper;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.LocalDataHelper;
import lantevik.streambox.utils.player.CustomPlayerView;

import p.ProgressRunnable;

import ri.LoadErrorPolicy;

import app.callbacks.BatteryReceiver;
import app.callbacks.CastSessionListener;
import app.callbacks.ChannelScrollListener;
import app.callbacks.LiveStreamRunnable;
import app.callbacks.PlayerActionCallback;
import app.live.PlayerClickListener;
import app.callbacks.PlayerEventListener;

import checks.Assertions;

import app.listeners2.DispatchListener;

import app.ui2.SelectableListAdapter;

import u2.DefaultMediaSourceFactory;
import u2.DownloadMediaSource;
import u2.MediaSource;

import app.base.BaseActivity;

import v1.AudioAttributes;
import v1.DrmConfiguration;
import v1.Format;
import v1.MediaItem;
import v1.Tracks;
import v1.TracksGroup;

import app.config.AppConfig;

import app.helpers.PlayerHelpers;
import app.account.LiveStreamsTask;
import app.account.ModalTask;
import app.account.SeriesSearchTask;

import x2.DeviceTrackSelector;

import util.MediaUtils;

import y2.BitrateEstimator;

public class ExoPlayerLiveActivity extends BaseActivity {

    /**
     * Idle auto-lock period in milliseconds, set in onCreate from AppConfig.autoLockMinutes; for
     * example 5 minutes gives 5 × 60000 = 300000.
     */
    public long autoLockMillis;
    public CountDownTimer hideTimer;
    public CustomPlayerView playerView;
    public PlaybackPlayer player;
    public ProgressBar playerProgressBar;
    public ImageView resetButton, playButton, favoriteButton, subtitleButton, videoTracksButton, audioTracksButton,
            previousButton, nextButton, lockButton, unlockButton;
    public LinearLayout epgLayout;
    public TextView titleView, epgTitleView, epgTimeView, resolutionView, clockView;
    public View lockOverlay, lockOverlayContent;
    public BatteryReceiver batteryReceiver;
    /**
     * locked mirrors the last setLocked call and makes onKeyDown swallow most keys. On TV boxes,
     * pendingControllerHide lets one back press hide the controller instead of finishing.
     * keyHandled stops the confirm keys from toggling playback.
     */
    public boolean pendingControllerHide, keyHandled, locked = false;

    /**
     * Process-wide cookie store that accepts cookies only from the server that set them. onCreate
     * installs it as the default CookieHandler after the data source factory is built.
     */
    public static final CookieManager cookieManager = new CookieManager();
    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public AudioManager audioManager;
    public LoudnessEnhancer loudnessEnhancer;

    /**
     * Posted on lockOverlay 3000 ms after showLockOverlay; hideLockOverlay and an unlock remove it
     * again.
     */
    public final LiveStreamRunnable hideLockRunnable = new LiveStreamRunnable(this, 3);

    public int aspectRatioMode = 1;
    /**
     * infoVisible and channelListVisible are set only by setInfoVisible and setChannelListVisible,
     * and back handling reads them to close an overlay before leaving. isTvBox is computed once in
     * onCreate and switches touch-only controls off.
     */
    public boolean inPictureInPicture = false, infoVisible = false, channelListVisible = false, isTvBox;

    /**
     * Main-thread handler; hideRunnable is posted on it in onStart and removed in onStop.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ProgressRunnable hideRunnable = new ProgressRunnable(this, 4);


    // Paginación Live
    public boolean livePagingEnabled = false;
    /**
     * Source of extra pages: "playlist" counts local streams by category and loads with ModalTask,
     * while any other value uses the per-category query and LiveStreamsTask.
     */
    public String pageType = "online";
    public String categoryId = "";
    /**
     * Page index taken from the intent's "isPage" extra. Paging stays enabled only when this is 0.
     */
    public int pageNumber = 0;
    /**
     * Page count passed to the page-loading tasks, derived from how many channels were already
     * loaded: 45 channels gives 45 / 20 + 1 = 3.
     */
    public int totalPages = 1;
    /**
     * Set while a page request is running so that loadMorePages never starts a second one at the
     * same time.
     */
    public boolean pageLoading = false;
    public boolean lastPageReached = false;
    /**
     * Channel count for the category from local data, filled by countEpgItems. It stays 0 when the
     * count is not taken, and then lastPageReached is not set in onCreate.
     */
    public int totalItems = 0;
    /**
     * Adapter of the last channel list opened by setChannelListVisible.
     */
    public SelectableListAdapter channelAdapter;

    /**
     * playCurrentChannel requests the short EPG only while this is 0 or 1.
     */
    public int epgLoadState = 0;
    public AppDataHelper appDataHelper;
    public DatabaseHelper favoritesDb;
    /**
     * Built with the bandwidth meter attached, so loads through it feed the bitrate estimate. It
     * is shared by HLS, progressive and DASH/SmoothStreaming chunk loads.
     */
    public DataSourceProvider dataSourceFactory;
    public BitrateEstimator bandwidthMeter;
    public PreferenceStore settings;
    public PlayerEventListener playerListener;
    public SessionHandle mediaSessionHelper;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_live;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, so the layout is inflated in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ActivityHelper.enable(this);
        ActivityUtils.prepareWindow(this);
        ActivityUtils.prepareStatusBar(this);
        ActivityUtils.prepareNavigationBar(this);
        ActivityUtils.prepareScreen(this);

        // Extra window configuration is applied only on API 35 and above.
        if (Build.VERSION.SDK_INT >= 35) {
            CompatUtils.configureWindow(getWindow());
        }

        isTvBox = DeviceUtils.isTvBox(this);
        // Minutes are converted to milliseconds with a long multiplier, so a large minute count
        // cannot overflow int arithmetic.
        autoLockMillis = AppConfig.autoLockMinutes * 60000L;

        appDataHelper = new AppDataHelper((Context) this);
        settings = new PreferenceStore(this, 2);
        favoritesDb = new DatabaseHelper(this);

        Intent intent = getIntent();
        // Paging stays off unless the caller passes "enable_live_paging" as true; a null intent
        // also leaves it off.
        livePagingEnabled = intent != null && intent.getBooleanExtra("enable_live_paging", false);

        if (livePagingEnabled) {
            String type = intent.getStringExtra("pageType");
            if (type != null) pageType = type;
            String catId = intent.getStringExtra("cat_id");
            if (catId != null) categoryId = catId;
            pageNumber = intent.getIntExtra("isPage", 0);
            // Paging continues only for the first page of a named category. An "isPage" of 2, or
            // an empty "cat_id", switches it off and the stored channel list is used as it is.
            if (pageNumber != 0 || categoryId.isEmpty()) {
                livePagingEnabled = false;
            } else {
                // The count runs here because countEpgItems needs livePagingEnabled to be true and
                // pageNumber to be 0, and both hold on this branch. With 45 channels loaded and
                // totalItems 45, lastPageReached becomes true; with 40 loaded it stays false and
                // totalPages is 40 / 20 + 1 = 3.
                countEpgItems();
                int currentCount = AppConfig.channelList.size();
                if (totalItems > 0 && currentCount >= totalItems) lastPageReached = true;
                totalPages = Math.max(1, (currentCount / 20) + 1);
            }
        }

        titleView = findViewById(R.id.tv_player_title);
        resolutionView = findViewById(R.id.tv_live_resolution);
        clockView = findViewById(R.id.tv_live_clock);
        // resolutionView is assigned just above, but player is still null at this point, so this
        // first call shows "--" and sets the clock.
        updateResolution();
        playerProgressBar = findViewById(R.id.pb_player);
        resetButton = findViewById(R.id.iv_reset);
        playButton = findViewById(R.id.iv_play);
        favoriteButton = findViewById(R.id.iv_player_fav);
        subtitleButton = findViewById(R.id.exo_subtitle);
        videoTracksButton = findViewById(R.id.exo_video_tracks);
        audioTracksButton = findViewById(R.id.exo_audio_tracks);
        epgLayout = findViewById(R.id.ll_player_epg);
        epgTitleView = findViewById(R.id.tv_epg_title);
        epgTimeView = findViewById(R.id.tv_epg_time);
        previousButton = findViewById(R.id.iv_previous);
        nextButton = findViewById(R.id.iv_next);

        // Marker value Long.MIN_VALUE + 1, given to every key except 0 in the initial-bitrate
        // table; key 0 starts at 1,000,000.
        Long unsetBitrate = -9223372036854775807L;
        Context applicationContext = getApplicationContext();
        HashMap<Integer, Long> initialBitrates = new HashMap<>(8);
        initialBitrates.put(0, 1000000L);
        initialBitrates.put(2, unsetBitrate);
        initialBitrates.put(3, unsetBitrate);
        initialBitrates.put(4, unsetBitrate);
        initialBitrates.put(5, unsetBitrate);
        initialBitrates.put(10, unsetBitrate);
        initialBitrates.put(9, unsetBitrate);
        initialBitrates.put(7, unsetBitrate);
        bandwidthMeter = new BitrateEstimator(applicationContext, initialBitrates);
        // Built only after bandwidthMeter exists, because passing true attaches that meter as the
        // transfer listener.
        dataSourceFactory = buildDataSourceFactory(true);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // buildDataSourceFactory has just installed its own CookieManager as the default. This
        // check puts the shared static manager back, so it is the process default when onCreate
        // ends.
        if (CookieHandler.getDefault() != cookieManager) CookieHandler.setDefault(cookieManager);
        // Hides the subtitle, video-track and audio-track buttons until track information says
        // otherwise. The call has to follow the findViewById assignments above, because it touches
        // those views.
        updateControlIcons(false, false, false);

        ExtractorFactory extractorsFactory = PlayerHelpers.createExtractorsFactory();
        // Hardware decoding is on unless the "hardware_decoding" preference was saved as false.
        RenderersFactory renderersFactory = PlayerHelpers.createRenderersFactory(this, ((SharedPreferences) settings.prefs).getBoolean("hardware_decoding", true));
        DeviceTrackSelector trackSelector = PlayerHelpers.createTrackSelector(this);

        TrackSelectorBuilder selectorBuilder = new TrackSelectorBuilder();
        selectorBuilder.applyDefaults();
        TrackSelectorSettings trackSelectorSettings = selectorBuilder.build();
        DefaultMediaSourceFactory defaultMediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory);
        PlayerBuilder builder = new PlayerBuilder(this, renderersFactory);
        builder.setTrackSelector(trackSelector);
        // Fails if build() has already run, because the track selector factory below is written
        // straight to the builder field and not through a setter.
        Assertions.checkState(!builder.buildCalled);
        builder.trackSelectorFactory = new TrackSelectorFactory(trackSelectorSettings, 0);
        builder.setMediaSourceFactory(defaultMediaSourceFactory);
        player = builder.build();

        AudioAttributes audioAttributes = new AudioAttributes(3, 0, 1, 1, 0, false, true);

        player.setAudioAttributes(audioAttributes, true);
        // Pausing when audio becomes noisy, such as when headphones are unplugged, is kept for
        // phones and turned off on TV boxes.
        player.setHandleAudioBecomingNoisy(!isTvBox);

        // Any session left over is released before a new one is built. A build failure is
        // swallowed, so playback continues without a media session, and onDestroy releases the
        // session only if one exists.
        if (mediaSessionHelper != null) mediaSessionHelper.release();
        try { mediaSessionHelper = new SessionBuilder(this, player).build(); }
        catch (Exception ignore) {}

        playerView = findViewById(R.id.nSoftsPlayerView);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        // Gives the player view focus so that key events reach the controller right away.
        playerView.requestFocus();
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessController(this));

        playerView.setControllerVisibilityListener(new PlayerActionCallback(this));
        PlayerHelpers.setupPlayerView(this, playerView);

        playerListener = new PlayerEventListener(this, 1);
        // Added straight to the player's listener list; onDestroy removes this same instance
        // before releasing the player.
        player.listeners.add(playerListener);

        resetButton.setOnClickListener(new PlayerClickListener(this, 3));
        playButton.setOnClickListener(new PlayerClickListener(this, 5));
        if (isTvBox) playButton.requestFocus();
        // Favorites are hidden for playlist logins, but the click listener is still attached
        // below.
        if (settings.getLoginType().equals("playlist"))
            favoriteButton.setVisibility(View.GONE);
        favoriteButton.setOnClickListener(new PlayerClickListener(this, 6));

        previousButton.setOnClickListener(new PlayerClickListener(this, 7));

        nextButton.setOnClickListener(new PlayerClickListener(this, 8));

        findViewById(R.id.ll_multiple_screen).setOnClickListener(new PlayerClickListener(this, 9));

        ImageView batteryIcon = findViewById(R.id.exo_battery_info);
        // The battery receiver is registered only on non-TV devices; onDestroy unregisters it and
        // sets the field to null.
        if (!isTvBox) {
            batteryReceiver = new BatteryReceiver(batteryIcon, 1);
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } else batteryIcon.setVisibility(View.INVISIBLE);

        // Aspect ratio
        findViewById(R.id.ll_aspect_ratio).setOnClickListener(new PlayerClickListener(this, 10));

        // Media info
        findViewById(R.id.exo_media_info).setOnClickListener(new PlayerClickListener(this, 11));


        // Back
        findViewById(R.id.iv_back_player).setOnClickListener(new PlayerClickListener(this, 12));

        // PiP
        ImageView pipButton = findViewById(R.id.exo_pip);
        // The PiP button appears only when isPipSupported is true: API 26 or higher and the system
        // feature present.
        if (isPipSupported()) {
            pipButton.setVisibility(View.VISIBLE);
            pipButton.setOnClickListener(new PlayerClickListener(this, 13));
        } else {
            pipButton.setVisibility(View.GONE);
        }

        ImageView closeButton = findViewById(R.id.exo_controller_close);
        if (!isTvBox) {
            // On touch devices the close button gets a listener; on TV boxes it is hidden instead.
            closeButton.setOnClickListener(new PlayerClickListener(this, 4));
        } else {
            if (closeButton.getVisibility() != View.GONE)
                closeButton.setVisibility(View.GONE);
        }

        // Subtítulos
        subtitleButton.setOnClickListener(new PlayerClickListener(this, 14));

        // Pistas de vídeo
        videoTracksButton.setOnClickListener(new PlayerClickListener(this, 15));

        // Pistas de audio
        audioTracksButton.setOnClickListener(new PlayerClickListener(this, 16));


        ImageView streamFormatButton = findViewById(R.id.exo_stream_format);
        // The stream-format button works only for "stream" and "one_ui" logins and is hidden for
        // every other login type.
        if ((settings.getLoginType().equals("stream") || settings.getLoginType().equals("one_ui")))
            streamFormatButton.setOnClickListener(new PlayerClickListener(this, 17));
        else
            streamFormatButton.setVisibility(View.GONE);

        lockOverlay = findViewById(R.id.player_lock_overlay);
        lockOverlayContent = findViewById(R.id.player_lock_overlay_content);
        lockButton = findViewById(R.id.exo_lock);
        unlockButton = findViewById(R.id.btn_unlock_player);
        // The lock controls exist only on touch devices. setLocked(false) sets the unlock icon,
        // hides the overlay and enables the controller, so the screen starts unlocked.
        if (isTvBox) {
            if (lockButton != null) lockButton.setVisibility(View.GONE);
            if (lockOverlay != null) lockOverlay.setVisibility(View.GONE);
        } else {
            if (lockOverlay != null) lockOverlay.setOnClickListener(new PlayerClickListener(this, 0));
            if (lockButton != null) lockButton.setOnClickListener(new PlayerClickListener(this, 1));
            if (unlockButton != null) unlockButton.setOnClickListener(new PlayerClickListener(this, 2));
            setLocked(false);
        }

        runOnUiThread(new LiveStreamRunnable(this, 0));
        if (isTvBox) {
            // TV boxes hide the on-screen back arrow and rely on the remote's back key.
            findViewById(R.id.iv_back_player).setVisibility(View.GONE);
            WindowUtils.refresh();

        }
        androidx.fragment.app.ScreenBackCallback callback = new androidx.fragment.app.ScreenBackCallback(this, 5);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Maps the current video height to a label: 2160 and up gives "4K", 1440 "2K", 1080 "FHD", 720
     * "HD", and any smaller positive height "Np", such as "576p". No player, no video format or a
     * height of 0 shows "--". It also refreshes the clock on every call.
     */
    public final void updateResolution() {
        if (resolutionView != null) {
            String res = "--";
            if (player != null) {
                player.verifyApplicationThread();
                if (player.videoFormat != null) {
                    player.verifyApplicationThread();
                    int height = player.videoFormat.height;
                    if (height >= 2160) res = "4K";
                    else if (height >= 1440) res = "2K";
                    else if (height >= 1080) res = "FHD";
                    else if (height >= 720) res = "HD";
                    else if (height > 0) res = height + "p";
                }
            }
            resolutionView.setText(res);
        }
        updateClock();
    }

    public final void updateClock() {
        if (clockView == null) return;
        // 24-hour time is the default; "hh:mm a" is used only when settings exist and report
        // 12-hour format. For example, 14:05 shows as "02:05 PM" in an English locale.
        boolean is24h = !(settings != null && settings.is12HourFormat());
        String pattern = is24h ? "HH:mm" : "hh:mm a";
        DateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        clockView.setText(sdf.format(new Date()));
    }

    /**
     * Handles one volume key step. When both volume readings are equal and the key is volume up,
     * the level cannot rise, so the boost path runs in place of a normal step. A boost counts as
     * gain only when a LoudnessEnhancer exists and this is the first press, not a held repeat.
     */
    public final void adjustVolume(boolean up, boolean checkGainBriefly) {
        // Removes the pending hide first, so each press restarts the 800 ms hide delay and holding
        // the key keeps the volume overlay visible.
        playerView.removeCallbacks(playerView.hideVolumeRunnable);
        int oldVol = PlayerHelpers.getVolume(this, false, audioManager);
        int newVol = PlayerHelpers.getVolume(this, true, audioManager);
        // isMuted comes from the volume before the change, so the icon shows the state from before
        // this press.
        boolean isMuted = oldVol == 0, isGain = !(loudnessEnhancer == null || !checkGainBriefly);
        if (oldVol == newVol && up) PlayerHelpers.boostVolume(playerView, loudnessEnhancer, up, isGain, newVol);
        else PlayerHelpers.changeVolume(this, audioManager, playerView, up, oldVol);
        playerView.setIconVolume(!isMuted);
        playerView.setHighlight(false);
        playerView.postDelayed(playerView.hideVolumeRunnable, 800L);
    }

    /**
     * Envía o cierra broadcast de "audio effect control session".
     */
    public final void sendAudioSessionBroadcast(boolean open) {
        Intent i = new Intent(open
                ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
                : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        // Needs a live player for the audio session id, so onDestroy sends the close broadcast
        // before releasing the player.
        i.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        i.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (open) i.putExtra(AudioEffect.EXTRA_CONTENT_TYPE,
                AudioEffect.CONTENT_TYPE_MOVIE);
        try {
            // A failed broadcast is ignored, because the effect session is optional and playback
            // does not depend on it.
            sendBroadcast(i);
        } catch (Exception ignored) {
        }
    }

    /**
     * Crea/actualiza LoudnessEnhancer con el audioSession actual.
     */
    public final void setLoudnessGain(int sessionId) {
        try {
            // A session id of 0 or less returns at once and keeps any earlier enhancer.
            if (sessionId <= 0) {
                return;
            }
            if (loudnessEnhancer != null) {
                // The old enhancer is released before a new one is created, so only one is held
                // per activity.
                loudnessEnhancer.release();
            }
            loudnessEnhancer = new LoudnessEnhancer(sessionId);
            sendAudioSessionBroadcast(true);
        } catch (Exception e) {
            // If creation fails, the field is set to null, so adjustVolume treats the gain boost
            // as unavailable.
            loudnessEnhancer = null;
        }
    }


    /**
     * Counts the channels stored locally for categoryId and saves the count in totalItems. It does
     * nothing while paging is off. It resets the count to 0 and stops there for any page other
     * than the first.
     */
    public final void countEpgItems() {
        if (!livePagingEnabled) return;
        totalItems = 0;
        if (pageNumber != 0) return;
        LocalDataHelper localData = new LocalDataHelper(this, 0);
        // Playlist data is filtered by hand by categoryId, and an empty category counts every
        // stream. Other page types use the per-category query.
        if ("playlist".equals(pageType)) {
            if (categoryId.isEmpty()) {
                totalItems = localData.getLiveStreams().size();
            } else {
                int count = 0;
                ArrayList<LiveChannel> streams = localData.getLiveStreams();
                for (LiveChannel stream : streams)
                    if (categoryId.equals(stream.categoryId)) count++;
                totalItems = count;
            }
        } else {
            totalItems = localData.getLiveStreamsByCategory(categoryId).size();
        }
    }

    /**
     * Reverses playWhenReady and leaves the playback position unchanged.
     */
    public final void togglePlayPause() {
        boolean wasPlaying = player.getPlayWhenReady();
        if (wasPlaying) {
            player.setPlayWhenReady(false);
        } else {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Moves forward one channel and rebuilds the activity with recreate(), which then plays the
     * new AppConfig.position. At the end of the list, more pages are requested if paging allows
     * it. Otherwise the index wraps to the first channel: with 3 channels, position 2 becomes 0.
     */
    public final void nextChannel() {
        if (ensureChannelsAvailable()) return;
        int total = AppConfig.channelList.size();
        if (AppConfig.position < total - 1) {
            AppConfig.position++;
            recreate();
        } else {
            if (livePagingEnabled && !lastPageReached) {
                // The runnable is passed as the callback, and loadMorePages runs it at once if no
                // request can start.
                loadMorePages(new LiveStreamRunnable(this, 2));
            } else {
                AppConfig.position = 0;
                recreate();
            }
        }
    }

    /**
     * Moves back one channel, wrapping from the first to the last: with 3 channels, position 0
     * becomes 2. Earlier pages are never loaded, and the activity is always recreated.
     */
    public final void previousChannel() {
        if (ensureChannelsAvailable()) return;
        if (AppConfig.position > 0) {
            AppConfig.position--;
        } else {
            AppConfig.position = AppConfig.channelList.size() - 1;
        }
        recreate();
    }

    /**
     * Loads the channel at AppConfig.position into the existing player. It returns without changes
     * when channels or network are missing, when the player is gone, or when the index is outside
     * the list.
     */
    public final void playCurrentChannel() {
        if (ensureChannelsAvailable()) return;
        if (player == null) {
            return;
        }

        ArrayList<LiveChannel> list = AppConfig.channelList;
        if (list.isEmpty() || AppConfig.position < 0 || AppConfig.position >= list.size()) {
            return;
        }

        // Lista de canales
        findViewById(R.id.ll_channels_list).setOnClickListener(new PlayerClickListener(this, 18));

        // Reset UI si está visible
        if (resetButton.getVisibility() == View.VISIBLE) {
            resetButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }

        titleView.setText(list.get(AppConfig.position).name);

        // Favoritos
        if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {
            favoriteButton.setImageResource(favoritesDb.isFavorite("fav_live", list.get(AppConfig.position).streamId) ?
                    R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        }

        String url;

        // For playlist logins the stream id is itself the playable URL and no EPG is shown. Other
        // logins build the URL from server, user name, password and stream id.
        if (settings.getLoginType().equals("playlist")) {
            url = list.get(AppConfig.position).streamId;
            epgLayout.setVisibility(View.GONE);
        } else {
            // The "live_format" preference picks the container: 1 gives ".ts", and any other
            // value, including the default 0, gives ".m3u8".
            String format = ((SharedPreferences) settings.prefs).getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
            url = PlayerAPI.getLiveURL(
                    ((SharedPreferences) settings.prefs).getBoolean("is_xui", true),
                    settings.getServerUrl(""),
                    settings.getUserName(),
                    settings.getPassword(),
                    list.get(AppConfig.position).streamId,
                    format
            );

            // Cargar EPG
            if (epgLoadState == 0 || epgLoadState == 1) {
                if (NetworkUtils.isConnected(this)) {
                    CastSessionListener epgListener = new CastSessionListener(this, 1);
                    ApiResponse apiResponse = CryptoUtils.buildRequest(
                            "get_short_epg",
                            "stream_id",
                            list.get(AppConfig.position).streamId,
                            settings.getUserName(),
                            settings.getPassword()
                    );

                    new SeriesSearchTask(this, epgListener, apiResponse).execute();
                }
            }
        }

        // A null URL leaves the player unprepared and the play and navigation buttons unchanged.
        if (url == null) {
            return;
        }

        // Construcción de MediaItem
        Uri myUri = Uri.parse(url);

        // The inferred content type from the URI picks the media source built below; types 4 and
        // up both use DownloadMediaSource.
        int type = MediaUtils.inferContentType(myUri);
        MediaItem mediaItem = MediaItem.fromUri(myUri);
        MediaSource mediaSource;

        // Decidir qué tipo de conector usar
        switch (type) {
            case 0: // DASH
                // Chunk loads go through the metered factory. The second factory is built with
                // false, so it has no transfer listener; the call also installs yet another
                // default CookieManager.
                mediaSource = new DashMediaSource.Factory(
                        new DashDataSourceFactory(dataSourceFactory),
                        buildDataSourceFactory(false)
                ).createMediaSource(mediaItem);
                break;
            case 1: // Smooth Streaming
                mediaSource = new SsMediaSource.Factory(
                        new SmoothDataSourceFactory(dataSourceFactory),
                        buildDataSourceFactory(false)
                ).createMediaSource(mediaItem);
                break;
            case 2: // HLS
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                break;
            case 3: // RTSP
                mediaSource = new RtspMediaSource.Factory().createMediaSource(mediaItem);
                break;
            case 4: {
                // Builds a fresh extractor set for this item; the DRM manager comes from the
                // DrmFactory lookup for the media item.
                ExtractorFactory extractorsFactory = PlayerHelpers.createExtractorsFactory();
                DispatchListener extractorListener = new DispatchListener(extractorsFactory, 6);
                DrmFactory drmFactory = new DrmFactory(21);
                LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy(10);
                DrmManager drmManager = drmFactory.getManager(mediaItem);
                mediaSource = new DownloadMediaSource(
                        mediaItem,
                        dataSourceFactory,
                        extractorListener,
                        drmManager,
                        loadErrorPolicy,
                        1048576,
                        null
                );
                break;
            }
            default: {
                ExtractorFactory extractorsFactory = new ExtractorFactory();
                DispatchListener extractorListener = new DispatchListener(extractorsFactory, 6);
                Object lock = new Object();
                LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy(10);
                DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
                DrmManager drmManager;
                // Without DRM configuration the source uses DrmManager.UNSUPPORTED. With one, a
                // null result from createManager makes requireNonNull throw, and the channel fails
                // to load.
                if (drmConfiguration == null) {
                    drmManager = DrmManager.UNSUPPORTED;
                } else {
                    synchronized (lock) {
                        DefaultDrmManager created = !drmConfiguration.equals(null)
                                ? DrmFactory.createManager(drmConfiguration) : null;
                        drmManager = Objects.requireNonNull(created);
                    }
                }
                mediaSource = new DownloadMediaSource(
                        mediaItem,
                        dataSourceFactory,
                        extractorListener,
                        drmManager,
                        loadErrorPolicy,
                        1048576,
                        null
                );
                break;
            }
        }
        // Preparar el player
        player.setMediaSource(mediaSource);
        // The enhancer is attached after the source is set and before prepare, using the player's
        // current audio session id; an id of 0 or less leaves the enhancer unchanged.
        setLoudnessGain(player.getAudioSessionId());
        player.prepare();
        player.setPlayWhenReady(true);

        // Playback starts automatically, so the button shows pause.
        playButton.setImageResource(R.drawable.ic_pause);
        playButton.setVisibility(View.VISIBLE);

        int currentIndex = AppConfig.position;
        int listSize = list.size();
        boolean canGoPrevious = currentIndex > 0;
        // Next stays available at the end of the list while more pages may exist. Previous is
        // shown only after the first channel, even though previousChannel wraps around. For
        // position 0 of 5, previous is invisible and next is visible; INVISIBLE keeps their layout
        // space.
        boolean canGoNext = currentIndex < listSize - 1 ||
                (livePagingEnabled && !lastPageReached);

        // Navega todos los canales
        previousButton.setVisibility(canGoPrevious ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(canGoNext ? View.VISIBLE : View.INVISIBLE);

        // Guardar reciente
        if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {
            try {
                // Saves the channel to the recent list, capped by "live_limit" (default 20). A
                // failure here does not affect playback.
                favoritesDb.addToRecent(
                        "recent_live",
                        list.get(AppConfig.position),
                        ((SharedPreferences) settings.prefs).getInt("live_limit", 20)
                );
            } catch (Exception ignored) {
            }
        }
    }

    // Verifica si hay canales y conexión disponibles.
    public final boolean ensureChannelsAvailable() {
        // Returns true when the caller must stop: when the list is empty or there is no network,
        // after a short toast.
        if (AppConfig.channelList.isEmpty()) {
            Toasty.makeText(this, true, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
            return true;
        }
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public final void setInfoVisible(boolean visible) {
        if (visible) {
            // The info panel opens only while playing with a known video format; otherwise a toast
            // asks the user to wait. Opening disables the controller and insets the video by 100
            // px on every side.
            if (player == null) return;
            boolean isPlaying = player.isPlaying();
            player.verifyApplicationThread();
            boolean hasVideo = player.videoFormat != null;

            if (isPlaying && hasVideo) {
                playerView.setUseController(false);
                playerView.setControllerAutoShow(false);
                playerView.hideController();
                playerView.setPadding(100, 100, 100, 100);
                infoVisible = true;

                findViewById(R.id.ll_media).setVisibility(View.VISIBLE);

                findViewById(R.id.vw_close).setVisibility(View.VISIBLE);

                findViewById(R.id.vw_close).setOnClickListener(new PlayerClickListener(this, 20));
                findViewById(R.id.back_player_info).setOnClickListener(new PlayerClickListener(this, 21));

                // Foco especial en Android TV
                if (isTvBox) {
                    findViewById(R.id.back_player_info).requestFocus();
                }

                // Video and audio details are read once when the panel opens and are not updated
                // while it stays open.
                String videoInfo = CryptoUtils.getVideoInfo(player, true);

                ((TextView) findViewById(R.id.text_info_video)).setText(videoInfo);

                String audioInfo = CryptoUtils.getAudioInfo(player);

                ((TextView) findViewById(R.id.text_info_audio)).setText(audioInfo);

            } else {
                Toasty.makeText(this, true,
                        getString(R.string.please_wait_a_minute), Toast.LENGTH_SHORT);
            }
        } else {
			// Closing restores the controller and zero padding. It does not check the player, so
			// it also works after release.
			playerView.setUseController(true);
			playerView.setControllerAutoShow(true);
			playerView.showController();
			playerView.setPadding(0, 0, 0, 0);
			infoVisible = false;

			findViewById(R.id.vw_close).setVisibility(View.GONE);

			findViewById(R.id.ll_media).setVisibility(View.GONE);
		}
    }

    public final void setChannelListVisible(boolean visible) {
		if (visible) {
			// Opening the list disables the controller and insets the video by 100 px, as the info
			// panel does; channelListVisible lets back close it first.
			playerView.setUseController(false);
			playerView.setControllerAutoShow(false);
			playerView.hideController();
			playerView.setPadding(100, 100, 100, 100);
			channelListVisible = true;

			findViewById(R.id.vw_close).setVisibility(View.VISIBLE);

			findViewById(R.id.vw_close).setOnClickListener(new PlayerClickListener(this, 19));

			// Configuración de RecyclerView
			RecyclerView recyclerView = findViewById(R.id.rv_dialog);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setItemAnimator(new DefaultItemAnimator());

			// Adaptador con función de click
			SelectableListAdapter adapter = new SelectableListAdapter(this, AppConfig.channelList, new PlayerActionCallback(this));

            recyclerView.setAdapter(adapter);
            // Clears earlier scroll listeners, so repeated openings never stack more than one
            // ChannelScrollListener.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new ChannelScrollListener(this, layoutManager, adapter));
			// Scrolls to the playing channel and marks it selected before the list is shown.
			recyclerView.scrollToPosition(AppConfig.position);
			adapter.selectedPosition = AppConfig.position;
			adapter.notifyDataSetChanged();
			channelAdapter = adapter;
			recyclerView.setVisibility(View.VISIBLE);

			// Foco automático para Android TV
			if (isTvBox) {
				recyclerView.requestFocus();
			}
		} else {
			playerView.setUseController(true);
			playerView.setControllerAutoShow(true);
			playerView.showController();
			playerView.setPadding(0, 0, 0, 0);
			channelListVisible = false;

			findViewById(R.id.vw_close).setVisibility(View.GONE);

			findViewById(R.id.rv_dialog).setVisibility(View.GONE);
		}
	}
	
    /**
     * Requests the next page of channels. When paging is off, a load is already running or the
     * last page was reached, the callback runs at once, so nextChannel still continues. Otherwise
     * pageLoading is set and the callback is handed to the task.
     */
    public final void loadMorePages(LiveStreamRunnable onLoaded) {
        if (!livePagingEnabled || pageLoading || lastPageReached) {
            if (onLoaded != null) onLoaded.run();
            return;
        }
        pageLoading = true;
        PageLoadCallback callBack = new PageLoadCallback(this, onLoaded, 18, false);
        // Playlist pages are loaded by category and page count; other sources also pass the
        // starting page number.
        if ("playlist".equals(pageType)) {
            new ModalTask(this, totalPages, categoryId, callBack).execute();
        } else {
            new LiveStreamsTask(this, totalPages, categoryId, pageNumber, callBack).execute();
        }
    }

    public final void updateControlIcons(boolean hasSubtitles, boolean hasVideoTracks, boolean hasAudioTracks) {
        // Returns early while finishing, so late track callbacks do not touch views being torn
        // down.
        if (isFinishing()) return;
        if (hasSubtitles) {
            subtitleButton.setImageResource(R.drawable.ic_closed_captioning);
        }
        // Each flag maps straight to VISIBLE or GONE; the captions icon is set only when subtitles
        // exist.
        subtitleButton.setVisibility(hasSubtitles ? View.VISIBLE : View.GONE);
        videoTracksButton.setVisibility(hasVideoTracks ? View.VISIBLE : View.GONE);
        audioTracksButton.setVisibility(hasAudioTracks ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a single-choice dialog of the current tracks, audio when the flag is true and video
     * otherwise. Selection is handed to the dialog listeners with a PlayerActionCallback.
     */
    public final void showTrackSelection(boolean isAudioTrack) {
        if (player == null) {
            return;
        }

        if (isAudioTrack) {
            PlayerActionCallback callback = new PlayerActionCallback(this);
            Tracks trackGroups = player.getCurrentTracks();

            ArrayList<TracksGroup> audioGroups = new ArrayList<>();
            UnmodifiableListIterator iterator = trackGroups.groups.listIterator(0);
            while (iterator.hasNext()) {
                TracksGroup group = (TracksGroup) iterator.next();
                // 1 = pista de audio
                if (group.mediaTrackGroup.type == 1) {
                    audioGroups.add(group);
                }
            }

            // With no audio groups the user gets a toast and no dialog opens.
            if (audioGroups.isEmpty()) {
                Toast.makeText(this, "No hay pistas de audio disponibles", Toast.LENGTH_SHORT).show();
                return;
            }

            DialogLauncher builder = new DialogLauncher(this);
            builder.setTitle("Pistas de audio");

            ArrayList<String> trackNames = new ArrayList<>();
            // Each dialog row maps to a pair of its index in audioGroups and its track index
            // inside that group, so a chosen row can be traced back to a track.
            ArrayList<Pair<Integer, Integer>> trackOptions = new ArrayList<>();
            int selectedTrackIndex = -1;

            for (int i = 0; i < audioGroups.size(); ++i) {
                TracksGroup trackGroup = audioGroups.get(i);
                for (int j = 0; j < trackGroup.length; ++j) {
                    Format format = trackGroup.mediaTrackGroup.formats[j];
                    String trackName;

                    if (format == null) {
                        trackName = getString(R.string.track_unknown);
                    } else {
                        StringBuilder trackInfo = new StringBuilder();
                        String label = format.label;
                        int sampleRate = format.sampleRate;
                        int channelCount = format.channelCount;
                        String language = format.language;

                        // The label comes first, then the display name of the language in the
                        // default locale. The channel count and sample rate are added after it:
                        // "en", 2 channels and 48000 Hz read "English (2ch) 48kHz". Integer
                        // division turns 44100 into 44.
                        if (label != null) {
                            trackInfo.append(label);
                        } else if (language != null) {
                            try {
                                Locale lang = (new Locale.Builder()).setLanguage(language.trim()).build();
                                String languageName = lang.getDisplayLanguage();
                                if (!languageName.isEmpty()) {
                                    trackInfo.append(languageName);
                                }
                            } catch (IllegalArgumentException ignored) {
                                trackInfo.append(language);
                            }
                        }

                        if (channelCount != -1) {
                            trackInfo.append(" (").append(channelCount).append("ch)");
                        }
                        if (sampleRate != -1) {
                            trackInfo.append(" ").append(sampleRate / 1000).append("kHz");
                        }

                        // Empty text falls back to the "unknown track" string.
                        trackName = CryptoUtils.textOrDefault(trackInfo, getString(R.string.track_unknown));
                    }

                    trackNames.add(trackName);
                    trackOptions.add(new Pair<>(i, j));

                    // The last selected track found sets the checked row; -1 leaves no row
                    // checked.
                    if (trackGroup.trackSelected[j]) {
                        selectedTrackIndex = trackOptions.size() - 1;
                    }
                }
            }

            CharSequence[] trackArray = trackNames.toArray(new String[0]);
            com.onesignal.notifications.internal.registration.impl.AudioTrackDialogListener listener = new com.onesignal.notifications.internal.registration.impl.AudioTrackDialogListener(1, trackOptions, callback);

            DialogParams dialogParams = builder.params;
            dialogParams.items = trackArray;
            dialogParams.onClickListener = listener;
            dialogParams.checkedItem = selectedTrackIndex;
            dialogParams.singleChoice = true;

            builder.setNegativeButton(android.R.string.cancel, null);
            builder.create().show();

        } else {
            PlayerActionCallback callback = new PlayerActionCallback(this);
            Tracks trackGroups = player.getCurrentTracks();

            ArrayList<String> qualityLabels = new ArrayList<>();
            // Row 0 is always "Auto", so track rows are offset by one.
            qualityLabels.add(getString(R.string.track_auto));

            int selectedIndex = 0;
            int currentTrackIndex = 0;

            UnmodifiableListIterator iterator = trackGroups.groups.listIterator(0);
            while (iterator.hasNext()) {
                TracksGroup group = (TracksGroup) iterator.next();
                // 2 = pista de vídeo
                if (group.mediaTrackGroup.type != 2) {
                    continue;
                }
                for (int i = 0; i < group.length; ++i) {
                    Format format = group.mediaTrackGroup.formats[i];
                    String qualityLabel;

                    if (format == null) {
                        qualityLabel = getString(R.string.track_unknown_quality);
                    } else {
                        float frameRate = format.frameRate;
                        int height = format.height;
                        StringBuilder qualityDetails = new StringBuilder();
                        int width = format.width;

                        if (width != -1 && height != -1) {
                            // A track with width 1920, height 1080 and 29.97 fps reads "1920 x
                            // 1080p  29fps". The frame rate is cut to a whole number and left out
                            // when unknown or not positive.
                            qualityDetails.append(width).append(" x ").append(height).append("p");
                        } else if (height != -1) {
                            qualityDetails.append(height).append("p");
                        }

                        if (frameRate != -1.0f && frameRate > 0.0f) {
                            if (qualityDetails.length() > 0) {
                                qualityDetails.append("  ");
                            }
                            int fps = (int) frameRate;
                            qualityDetails.append(fps).append("fps");
                        }

                        qualityLabel = CryptoUtils.textOrDefault(qualityDetails, getString(R.string.track_unknown_quality));
                    }

                    qualityLabels.add(qualityLabel);
                    if (group.trackSelected[i]) {
                        // currentTrackIndex counts video tracks across all groups, so the checked
                        // row is that count plus 1 for the "Auto" row. With no selected track,
                        // "Auto" stays checked.
                        selectedIndex = currentTrackIndex + 1;
                    }
                    currentTrackIndex++;
                }
            }

            DialogLauncher builder = new DialogLauncher(this);
            builder.setTitle(getString(R.string.select_video_track));

            CharSequence[] qualityArray = qualityLabels.toArray(new CharSequence[0]);
            com.onesignal.notifications.internal.registration.impl.VideoQualityDialogListener listener = new com.onesignal.notifications.internal.registration.impl.VideoQualityDialogListener(callback, 1);

            DialogParams dialogParams = builder.params;
            dialogParams.items = qualityArray;
            dialogParams.onClickListener = listener;
            dialogParams.checkedItem = selectedIndex;
            dialogParams.singleChoice = true;

            builder.setNegativeButton(android.R.string.cancel, null).create().show();
        }
    }

    /**
     * With true, the shared bandwidthMeter becomes the transfer listener; with false, none is
     * attached. Each call installs a new CookieManager as the process default, and it needs
     * settings to be set already.
     */
    public final DataSourceProvider buildDataSourceFactory(boolean useBandwidthMeter) {
        BitrateEstimator bitrateMeter = useBandwidthMeter ? bandwidthMeter : null;

        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(manager);

        String userAgent = settings.getUserAgent();
        // An empty saved user agent falls back to one built by MediaUtils.
        if (userAgent.isEmpty()) {
            userAgent = MediaUtils.getUserAgent(this, "ExoPlayerDemo");
        }

        HttpSourceOptions options = new HttpSourceOptions();
        options.userAgent = userAgent;
        options.transferListener = bitrateMeter;
        // Redirects may switch between http and https, and POST is kept on 302 redirects.
        options.allowCrossProtocolRedirects = true;
        options.keepPostFor302Redirects = true;
        return new DataSourceProvider(this, options);
    }

    /**
     * Turning the lock on shows the overlay, disables and hides the controller, and briefly shows
     * the unlock prompt. Turning it off hides the overlay, cancels the pending hide and brings the
     * controller back.
     */
    public final void setLocked(boolean locked) {
        this.locked = locked;
        if (lockButton != null) {
            lockButton.setImageResource(locked ? R.drawable.ic_lock : R.drawable.ic_unlock);
            lockButton.setContentDescription(getString(locked ? R.string.unlock : R.string.lock_player));
        }
        if (lockOverlay != null) {
            if (locked) {
                lockOverlay.setVisibility(View.VISIBLE);
            } else {
                lockOverlay.setVisibility(View.GONE);
                lockOverlay.removeCallbacks(hideLockRunnable);
            }
        }
        if (playerView != null) {
            playerView.setUseController(!locked);
            playerView.setControllerAutoShow(!locked);
            if (locked) {
                playerView.hideController();
            } else {
                playerView.showController();
            }
        }
        if (locked) {
            showLockOverlay();
        } else {
            hideLockOverlay();
        }
    }

    public final void showLockOverlay() {
        if (lockOverlay == null || lockOverlayContent == null) {
            return;
        }
        // Cancels any running animation and resets alpha and scale, so the prompt always appears
        // fully drawn even in mid-fade.
        lockOverlayContent.animate().cancel();
        lockOverlayContent.setAlpha(1f);
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        lockOverlayContent.setVisibility(View.VISIBLE);
        if (unlockButton != null) {
            unlockButton.requestFocus();
        }
        // Removing the pending hide first means each call restarts the 3-second countdown.
        lockOverlay.removeCallbacks(hideLockRunnable);
        lockOverlay.postDelayed(hideLockRunnable, 3000L);
    }

    public final void hideLockOverlay() {
        if (lockOverlay == null || lockOverlayContent == null) {
            return;
        }
        lockOverlay.removeCallbacks(hideLockRunnable);
        lockOverlayContent.animate().cancel();
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        lockOverlayContent.setAlpha(0f);
        // INVISIBLE, not GONE, keeps the overlay content's layout space, so it reappears in the
        // same place.
        lockOverlayContent.setVisibility(View.INVISIBLE);
        if (unlockButton != null) {
            unlockButton.clearFocus();
        }
    }

    /**
     * Enters picture-in-picture after checking device support, the app-op permission and player
     * readiness. Without permission it opens the system PiP settings page for this package and
     * returns.
     */
    public final void enterPip() {
        if (!isPipSupported()) {
            Toasty.makeText(this, true, "PiP no compatible o el reproductor no está listo", Toast.LENGTH_SHORT);
            return;
        }
        int osCheck = Build.VERSION.SDK_INT;
        boolean isPipAllowed = false;

        if (osCheck >= Build.VERSION_CODES.O) {
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
            int mode;
            // Android 10 and above uses the helper; older versions query the app op by its string
            // name without throwing.
            if (osCheck >= Build.VERSION_CODES.Q) {
                mode = CompatUtils.checkPictureInPictureOp(appOpsManager,
                        android.os.Process.myUid(), getPackageName());
            } else {
                mode = appOpsManager.checkOpNoThrow("android:picture_in_picture",
                        android.os.Process.myUid(), getPackageName());
            }
            isPipAllowed = mode == AppOpsManager.MODE_ALLOWED;
        }
        if (!isPipAllowed) {
            //Intent for picture in picture mode
            Intent intent = new Intent(Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }

        boolean playerNotReady = (player == null) || (playerView == null);
        if (playerNotReady) {
            Toasty.makeText(this, true, "El reproductor no está listo", Toast.LENGTH_SHORT);
            return;
        }
        if (locked) {
            // Unlocking first restores normal controller state, and the controller is hidden again
            // just below.
            setLocked(false);
        }
        // Solo cuando vamos a entrar en PiP
        if (osCheck >= Build.VERSION_CODES.O
                && !isInPictureInPictureMode()) {
            playerView.setControllerAutoShow(false);
            playerView.hideController();
            // Mantener el tamaño de video al entrar en PiP
            player.verifyApplicationThread();
            Format videoFormat = player.videoFormat;
            if (videoFormat != null) {
                int height = videoFormat.height;
                int width = videoFormat.width;
                View surface = playerView.getVideoSurfaceView();
                if (surface instanceof SurfaceView) {
                    // Fixing the surface buffer to the video size keeps the frame resolution while
                    // the window shrinks; unknown sizes are skipped.
                    if (width > 0 && height > 0) {
                        ((SurfaceView) surface).getHolder().setFixedSize(width, height);
                    }
                }
            }
            // Clamp aspect ratio entre 239:100 y 100:239
            Rational maxRatio = new Rational(239, 100);
            Rational minRatio = new Rational(100, 239);

            Rational videoRatio = CryptoUtils.getAspectRatio(videoFormat);

            Rational finalRatio = videoRatio;
            // Android rejects PiP aspect ratios outside 1:2.39 to 2.39:1, so the value is clamped.
            // 16:9 (1.78) passes as is, while 4:1 (4.0) becomes 239:100.
            if (videoRatio.floatValue() > maxRatio.floatValue()) {
                finalRatio = maxRatio;
            } else if (videoRatio.floatValue() < minRatio.floatValue()) {
                finalRatio = minRatio;
            }
            PictureInPictureParams params = new PictureInPictureParams.Builder()
                    .setAspectRatio(finalRatio)
                    .build();
            enterPictureInPictureMode(params);
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        // Recorded before the null check, so the flag follows the real mode even when no view
        // exists.
        inPictureInPicture = isInPictureInPictureMode;

        if (playerView == null) return;

        if (isInPictureInPictureMode) {
            // The controller is disabled inside the small window and restored when leaving PiP.
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();
        }
    }

    /**
     * PiP supported check
     *
     * @return true if the device supports PiP
     */
    public final boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving the app with Home while playback is wanted enters PiP automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported()) {
            if (player != null && player.getPlayWhenReady()) {
                enterPip();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (player == null) return super.onKeyDown(keyCode, event);
        // While locked, back unlocks and the volume keys still work. Every other key is consumed,
        // so playback cannot be changed by accident.
        if (locked) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                setLocked(false);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                adjustVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP, event.getRepeatCount() == 0);
                return true;
            }
            return true;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_UNKNOWN:
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_BACK:
                if (locked) {
                    setLocked(false);
                    return true;
                }

                // Back first closes an open overlay, the channel list before the info panel, and
                // only then leaves.
                if (channelListVisible || infoVisible) {
                    handleBack();
                    return true;
                }

                if (!DeviceUtils.isTvBox(this)) {
                    finish();
                    return true;
                }

                // On a TV box, back finishes when paused. While playing, the first back press
                // hides the controller if pendingControllerHide is set, and the next one finishes.
                boolean isPlaying = player != null && player.getPlayWhenReady();
                if (!isPlaying) {
                    finish();
                    return true;
                }

                if (pendingControllerHide) {
                    playerView.hideController();
                    pendingControllerHide = false;
                } else {
                    finish();
                }
                return true;

            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                togglePlayPause();
                return true;

            case KeyEvent.KEYCODE_MEDIA_NEXT:
                // The channel change recreates the activity; the key event is still passed on to
                // the superclass.
                nextChannel();
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                previousChannel();
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_MEDIA_PLAY:
                player.setPlayWhenReady(true);
                return true;

            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.setPlayWhenReady(false);
                return true;

            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                adjustVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP, event.getRepeatCount() == 0);
                return true;

            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Confirm-type keys toggle playback only when keyHandled is false.
                if (!keyHandled) togglePlayPause();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerView == null) return super.onKeyUp(keyCode, event);

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Back and volume-down releases schedule the volume overlay to hide after 800 ms;
                // volume-up releases do not.
                playerView.postDelayed(playerView.hideVolumeRunnable, 800L);
                break;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Closes one overlay per call, so a second back press is needed if both were open.
     */
    public final void handleBack() {
        if (channelListVisible) {
            setChannelListVisible(false);
            return;
        }
        if (infoVisible) {
            setInfoVisible(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The runnable is removed before posting, so exactly one copy is queued after each start.
        handler.removeCallbacks(hideRunnable);
        handler.post(hideRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setPlayWhenReady(true);
    }

    @Override
	public final void onPause() {
		super.onPause();

		// From API 24, pausing while in PiP keeps playback running in the small window. Older
		// versions always pause.
		if (Build.VERSION.SDK_INT >= 24) {
			// Android 7 o superior
			if (isInPictureInPictureMode()) {
				// En PiP: la reproducción sigue en la ventana
				return;
			}
			setPlayWhenReady(false);
		} else {
			// Android 6 o inferior: nunca hay PiP
			setPlayWhenReady(false);
		}
    }


    @Override
    public final void onRestart() {
        super.onRestart();
        setPlayWhenReady(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping always pauses, including when a PiP window is closed, and cancels the queued
        // hideRunnable.
        setPlayWhenReady(false);
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (hideTimer != null) hideTimer.cancel();
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        if (player != null) {
            // The close broadcast is sent while the player still exists, because it needs the
            // session id. The player is then set to null so later lifecycle and key handlers see
            // no player.
            sendAudioSessionBroadcast(false);
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
        if (mediaSessionHelper != null) {
            mediaSessionHelper.release();
            mediaSessionHelper = null;
        }
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    /**
     * Lifecycle callbacks can arrive after onDestroy has nulled the player, so the null check and
     * the swallowed exception turn those calls into no-ops.
     */
    public final void setPlayWhenReady(boolean play) {
        try {
            if (player == null) return;
            player.setPlayWhenReady(play);
        } catch (Exception ignored) {
        }
    }
}
