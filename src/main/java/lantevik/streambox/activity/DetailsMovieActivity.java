/*
 * Runs a movie details page whose views include poster, metadata, rating stars, favourite, play or
 * resume, trailer and download controls. onCreate reads the stream fields from the intent, binds
 * views, and sets the play label from any saved seek position. It then registers the
 * storage-permission launcher and requests VOD info through ChannelSearchTask. While the screen is
 * resumed, updateDownloadProgress runs a one-second loop through the main-thread handler and
 * progressRunnable, matching DownloadService.downloads against streamId; onPause stops it.
 */
package lantevik.streambox.activity;

import model.CardItem;
import model.PlaybackHelper;
import model.PlayInfo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.a1_2;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.utils.CryptoUtils;

import tools.StringHelper;

import androidx.activity.result.ActivityResultLauncher;

import content.PermissionUtils;

import latvtuya.appcom.R;

import tasks.ProgressRunnable;

import app.listeners.EventDispatcher;

import app.prefs.PreferenceStore;

import lantevik.streambox.utils.helper.AppDataHelper;
import lantevik.streambox.utils.helper.DatabaseHelper;

import app.callbacks.IndexedClickListener;
import app.callbacks.InsetsPaddingListener;

import app.account.ChannelSearchTask;

import api.VodInfoCallback;

import display.ActivityHelper;

import display.ActivityUtils;

import app.helper.Checks;

import androidx.core.view.ViewCompat;

import app.base.BaseActivity;
import java.util.Locale;

public class DetailsMovieActivity extends BaseActivity {

    public AppDataHelper downloadHelper;
    public DatabaseHelper database;
    public PreferenceStore prefs;
    public ProgressDialog progressDialog;
    /**
     * Only catId has an initializer here. The other four strings stay null until onCreate reads
     * them from the intent, and onCreate resets catId to "" again when the extra is missing.
     */
    public String streamId, streamName, streamIcon, streamRating, catId = "";
    public int retryCount = 0;
    public int themeResId;
    /**
     * Bound to the main looper, so posted work, including progressRunnable, runs on the UI thread
     * and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The repeating task for the download loop; updateDownloadProgress reposts it and onPause
     * removes it.
     */
    public final ProgressRunnable progressRunnable = new ProgressRunnable(this,18);
    public PlaybackHelper playbackHelper;
    public PlayInfo playInfo;
    /**
     * Assigned in onCreate; checkStoragePermission launches it and EventDispatcher receives its
     * result.
     */
    public ActivityResultLauncher permissionLauncher;
    public LinearLayout pageLayout;
    public FrameLayout shimmerLayout;
    public TextView directedText, durationText, releaseText, genreText, castText, plotText;
    public ImageView posterImage, favIcon, star1Icon, star2Icon, star3Icon, star4Icon, star5Icon;
    public ImageView downloadIcon, downloadCloseIcon;
    public ProgressBar downloadProgress;
    public TextView downloadStatus;
    public TextView titleText;

    public static final int defaultValue = 0;

    /**
     * A null textView makes this a no-op. Text that StringHelper.isEmpty rejects hides the view
     * and its optional container; any other text shows both and sets the text. When containerView
     * is null, only the text view changes.
     */
    public static void setTextOrHide(TextView textView, String text, View containerView) {
        if (textView == null) {
            return;
        }
        if (StringHelper.isEmpty(text)) {
            if (containerView != null){
                containerView.setVisibility(View.GONE);
            }
            textView.setVisibility(View.GONE);
            return;
        }
        if (containerView != null) {
            containerView.setVisibility(View.VISIBLE);
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_movie;
    }

    public Boolean checkStoragePermission() {
        // The permission is chosen by API level: 33 and above asks for READ_MEDIA_VIDEO, 29 to 32
        // for READ_EXTERNAL_STORAGE, and anything older for WRITE_EXTERNAL_STORAGE.
        String permission = (Build.VERSION.SDK_INT >= 33) ? "android.permission.READ_MEDIA_VIDEO" : (Build.VERSION.SDK_INT >= 29) ? "android.permission.READ_EXTERNAL_STORAGE" : "android.permission.WRITE_EXTERNAL_STORAGE";

        // When the permission is missing, the request is launched and FALSE comes back at once.
        // The user's answer arrives later at the launcher's callback, so FALSE means not granted
        // yet, not refused.
        if ((PermissionUtils.checkSelfPermission(this, permission)) != PackageManager.PERMISSION_GRANTED) {
            this.permissionLauncher.launch(permission);
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public String formatDownloadPercent(int percent) {
        // Clamped to the range 0 to 100, so 130 shows as 100 and -5 as 0. The result is the
        // downloading label, a space, the number and a percent sign.
        int safePercent = Math.max(0, Math.min(100, percent));
        return String.format(Locale.getDefault(),
                "%s %d%%", getString(R.string.downloading), safePercent);
    }

    public void loadVodInfo() {
        // Offline, only a toast is shown and no request is made; nothing here retries later.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this,
                    getString(R.string.err_internet_not_connected), 0);
            return;
        }

        // Builds a get_vod_info request for vod_id streamId with the stored user name and
        // password; VodInfoCallback receives the answer.
        new ChannelSearchTask(this, new VodInfoCallback(this, 26), CryptoUtils.buildRequest("get_vod_info",
                "vod_id", streamId,
                prefs.getUserName(),
                prefs.getPassword())).execute();
    }

    public void clearDownloadStatus() {
        // Null-safe, so it can be called before or without the status view.
        if (downloadStatus == null) {
            return;
        }
        downloadStatus.setText("");
        downloadStatus.setVisibility(View.GONE);
    }

    public void hideLoading() {
        // Dismisses the shimmer or the progress dialog, depending on prefs.isShimmerEnabled;
        // TRUE.equals treats a null result as disabled.
        if (Boolean.TRUE.equals(prefs.isShimmerEnabled())) {
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.removeAllViews();
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Finds the first non-null entry in DownloadService.downloads whose id equals streamId and
     * whose type is empty or download_movie. A match marks playInfo as downloading and shows the
     * bar, cancel icon and percent text. No match, or an empty list, hides them, resets the bar to
     * 0 and shows the downloaded label if the file is stored. Any exception is swallowed, so one
     * bad entry cannot stop the loop.
     */
    public void updateDownloadProgress() {
        try {
            if (!DownloadService.downloads.isEmpty()) {
                int found = 0;
                int arrPosition = 0;
                for (int a = 0; a < DownloadService.downloads.size(); a++) {
                    CardItem downloadItem = DownloadService.downloads.get(a);
                    if (downloadItem == null) {
                        continue;
                    }
                    String downloadType = downloadItem.type;
                    // For example, an entry of type download_series with the same id is skipped,
                    // while one with an empty type and the same id matches.
                    if ((!downloadType.isEmpty() && !"download_movie".equals(downloadType)) || !streamId.equals(downloadItem.id)) {
                        continue;
                    }
                    found = 1;
                    arrPosition = a;
                    break;
                }
                if (found == 1) {
                    if (playInfo != null) {
                        playInfo.downloading = Boolean.TRUE;
                    }
                    downloadProgress.setVisibility(View.VISIBLE);
                    downloadCloseIcon.setVisibility(View.VISIBLE);
                    // Reads the entry again by its index, so the shown percent is the value at
                    // this moment.
                    int progress = DownloadService.downloads.get(arrPosition).progress;
                    downloadProgress.setProgress(progress);
                    String progressText = formatDownloadPercent(progress);
                    if (downloadStatus != null) {
                        downloadStatus.setText(progressText);
                        downloadStatus.setVisibility(View.VISIBLE);
                    }
                } else {
                    downloadProgress.setVisibility(View.GONE);
                    downloadCloseIcon.setVisibility(View.GONE);
                    downloadProgress.setProgress(0);
                    updateDownloadedStatus();
                }
            } else {
                downloadProgress.setVisibility(View.GONE);
                downloadCloseIcon.setVisibility(View.GONE);
                downloadProgress.setProgress(0);
                updateDownloadedStatus();
            }
        } catch (Exception e) {
        } finally {
            // Poll the download state again in one second
            handler.removeCallbacks(progressRunnable);
            // Removing before posting keeps at most one pending run, so calls from onResume and
            // from the runnable never stack into parallel loops. Because this sits in finally, it
            // reschedules even after an exception.
            handler.postDelayed(progressRunnable, 1000);
        }
    }

    public void updateDownloadedStatus() {
        // Without the status view or playInfo there is nothing to check against, so the label is
        // cleared.
        if (downloadStatus == null || playInfo == null) {
            clearDownloadStatus();
            return;
        }
        // The stored-download lookup keys on type, streamId and the encoded playInfo.source, so a
        // different source for the same id counts as not downloaded.
        if (Boolean.TRUE.equals(database.isDownloaded("download_movie", streamId, CryptoUtils.encode(playInfo.source)))) {
            String downloadedText = getString(R.string.downloaded);
            if (downloadStatus != null) {
                downloadStatus.setText(downloadedText);
                downloadStatus.setVisibility(View.VISIBLE);
            }
        } else {
            clearDownloadStatus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg_details), new InsetsPaddingListener(8));

        ActivityUtils.configureWindow(this);
        ActivityUtils.configureSystemBars(this);

        // The same theme drawable fills both background layers.
        themeResId = Checks.getThemeBackground(this);
        ((ImageView) findViewById(R.id.iv_bg_blur)).setImageResource(themeResId);
        ((ImageView) findViewById(R.id.iv_alpha)).setImageResource(themeResId);
        findViewById(R.id.iv_back_page)
                .setOnClickListener(new IndexedClickListener(this, 1));

        if (DeviceUtils.isTvBox(this))
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        progressDialog = new ProgressDialog(this);

        streamId = getIntent().getStringExtra("stream_id");
        streamName = getIntent().getStringExtra("stream_name");
        streamIcon = getIntent().getStringExtra("stream_icon");
        streamRating = getIntent().getStringExtra("stream_rating");
        catId = getIntent().getStringExtra("cat_id");
        // getStringExtra returns null for a missing extra, so catId is reset to "" and later
        // string use never meets null.
        if (catId == null) catId = "";

        downloadHelper = new AppDataHelper((Context) this);
        database = new DatabaseHelper(this);
        prefs = new PreferenceStore(this, 2);

        pageLayout = findViewById(R.id.ll_page);
        shimmerLayout = findViewById(R.id.fl_shimmer);

        posterImage = findViewById(R.id.iv_poster);
        titleText = findViewById(R.id.tv_page_title);

        favIcon = findViewById(R.id.iv_fav);
        downloadIcon = findViewById(R.id.iv_download);
        downloadProgress = findViewById(R.id.pb_download);
        downloadCloseIcon = findViewById(R.id.iv_download_close);
        downloadStatus = findViewById(R.id.tv_download_status);
        // The status line starts hidden until the download loop reports something.
        clearDownloadStatus();

        directedText = findViewById(R.id.tv_directed);
        releaseText = findViewById(R.id.tv_release);
        durationText = findViewById(R.id.tv_duration);
        genreText = findViewById(R.id.tv_genre);
        plotText = findViewById(R.id.tv_plot);
        castText = findViewById(R.id.tv_cast);

        star1Icon = findViewById(R.id.iv_star_1);
        star2Icon = findViewById(R.id.iv_star_2);
        star3Icon = findViewById(R.id.iv_star_3);
        star4Icon = findViewById(R.id.iv_star_4);
        star5Icon = findViewById(R.id.iv_star_5);

        ProgressBar prMovies = findViewById(R.id.pr_movies);
        TextView textMoviesPlay = findViewById(R.id.tv_play_movie);

        // A saved seek switches the label to resume. The bar shows the stored value only when it
        // is positive and fits in an int. A larger value, for example 3000000000, throws
        // ArithmeticException, and that or any lookup error hides the bar.
        if (database.hasSeek("movie_seek", streamId, streamName)) {
            textMoviesPlay.setText(R.string.resume);
            try {
                long streamDuration = database.getSeek("movie_seek", streamId, streamName);
                if (streamDuration > 0) {
                    prMovies.setVisibility(View.VISIBLE);
                    if (streamDuration == (int) streamDuration) {
                        prMovies.setProgress(Math.toIntExact(streamDuration));
                    } else {
                        throw new ArithmeticException();
                    }
                } else {
                    prMovies.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                prMovies.setVisibility(View.GONE);
            }
        } else {
            textMoviesPlay.setText(R.string.play);
            prMovies.setVisibility(View.GONE);
        }

        favIcon.setOnClickListener(new IndexedClickListener(this, 2));
        downloadCloseIcon.setOnClickListener(new IndexedClickListener(this, 3));
        findViewById(R.id.ll_play_movie)
                .setOnClickListener(new IndexedClickListener(this, 4));
        findViewById(R.id.ll_play_trailer)
                .setOnClickListener(new IndexedClickListener(this, 5));
        findViewById(R.id.ll_images)
                .setOnClickListener(new IndexedClickListener(this, 6));
        findViewById(R.id.iv_feedback)
                .setOnClickListener(new IndexedClickListener(this, 7));

        // On TV boxes the play control takes initial focus.
        if (DeviceUtils.isTvBox(this))
            findViewById(R.id.ll_play_movie).requestFocus();

        // Registered during onCreate because the Activity Result API requires registration before
        // the activity is started; checkStoragePermission can then launch it later.
        permissionLauncher = registerForActivityResult(new a1_2(2), new EventDispatcher(this,12));

        // Runs last, after prefs is ready to supply the credentials and the views exist.
        loadVodInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed only on key-down; other keys get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_HOME)) {
            Checks.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        try {
            // Stops the download loop while the screen is not in the foreground; any failure is
            // logged and the pause continues.
            handler.removeCallbacks(progressRunnable);
        } catch (Exception e) {
            Log.e("DetailsMovieActivity", "onPause: ", e);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the loop with an immediate check, then repeats every second until the next
        // onPause.
        updateDownloadProgress();
    }
}
