/*
 * Opens one series from its intent extras, wires the favourite toggle and the poster, and starts
 * ChannelSearchTask with a get_series_info request built from the stored user name and password.
 * The reply is handled by episodeHandler, which is EpisodeCallback kind 1. showInfo fills the plot
 * and uses the server's cover only when the intent gave none. episodesBySeason is keyed by season
 * id. loadEpisodes rebuilds the episode list and its adapter for the current seasonId.
 * progressRunnable runs on the main handler only between onResume and onPause.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;

import al.SeasonItem;
import al.SeriesInfo;
import app.account.ChannelSearchTask;
import app.base.BaseActivity;
import app.callbacks.EpisodeCallback;
import app.callbacks.InsetsPaddingListener;
import app.helper.Checks;
import app.prefs.PreferenceStore;
import app.ui.ClickDispatcher;
import app.ui2.EpisodeAdapter;
import app.utils.CryptoUtils;
import androidx.core.view.ViewCompat;
import lantevik.streambox.utils.helper.AppDataHelper;
import lantevik.streambox.utils.helper.DatabaseHelper;
import latvtuya.appcom.R;
import model.CardItem;
import model.EpisodeItem;
import model.SeriesItem;
import tasks.ProgressRunnable;

/**
 * A series ("series_id", "series_name", "series_cover", "series_rating", "cat_id"): its details,
 * seasons and the chosen season's episodes, which play from where they stopped or download.
 */
public class DetailsSeriesActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public String seriesId, seriesName, seriesCover, seriesRating, catId, seasonId;
    public final ArrayList<SeasonItem> seasons = new ArrayList<>();
    public final ArrayList<EpisodeItem> episodes = new ArrayList<>();
    public JSONObject episodesBySeason;
    public EpisodeAdapter episodeAdapter;
    public EpisodeCallback episodeHandler;
    public RecyclerView seasonList, episodeList;
    public boolean downloadEnabled;
    public AppDataHelper downloadHelper;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ProgressRunnable progressRunnable = new ProgressRunnable(this, 9);

    // Whether the episode is among the downloads in progress.
    public static boolean isDownloading(String id) {
        // This iterates a copy of the shared downloads list rather than the list itself.
        for (CardItem item : new ArrayList<>(DownloadService.downloads)) {
            // Both the id and the type must match, so an entry with the same id but another type
            // doesn't count.
            if (item.id.equals(id) && "download_episode".equals(item.type)) return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_series;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg_details), new InsetsPaddingListener(9));
        findViewById(R.id.theme_bg_details).setBackgroundResource(Checks.getThemeBackground(this));
        seriesId = getIntent().getStringExtra("series_id");
        seriesName = getIntent().getStringExtra("series_name");
        seriesCover = getIntent().getStringExtra("series_cover");
        // String.valueOf turns a missing extra into the text "null" rather than a null reference.
        // seriesName and seriesCover can still be null.
        seriesRating = String.valueOf(getIntent().getStringExtra("series_rating"));
        catId = String.valueOf(getIntent().getStringExtra("cat_id"));
        ((TextView) findViewById(R.id.tv_page_title)).setText(seriesName);
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());
        findViewById(R.id.iv_feedback).setOnClickListener(new ClickDispatcher(1, this, new SeriesInfo(seriesName)));
        DatabaseHelper db = new DatabaseHelper(this);
        ImageView fav = findViewById(R.id.iv_fav);
        // The icon shows the stored state at the moment the screen opens.
        fav.setImageResource(db.isFavorite("fav_series", seriesId) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        fav.setOnClickListener(view -> {
            // The new state is the inverse of what the database holds now, not of the icon.
            boolean add = !db.isFavorite("fav_series", seriesId);
            db.addToRecent("fav_series", new SeriesItem(seriesId, seriesName, seriesCover, seriesRating, catId), add ? Integer.MAX_VALUE : 0);
            fav.setImageResource(add ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        });
        // The poster loads here only when the intent supplied a cover; otherwise showInfo may load
        // the server's cover later.
        if (seriesCover != null && !seriesCover.isEmpty()) gf.a0_2.d().e(seriesCover).f(findViewById(R.id.iv_poster), null);
        PreferenceStore prefs = new PreferenceStore(this, 2);
        downloadEnabled = prefs.isDownloadEnabled();
        downloadHelper = new AppDataHelper((Context) this);
        // episodeHandler must exist before the request below, which passes it to the task.
        episodeHandler = new EpisodeCallback(this, 1);
        seasonList = findViewById(R.id.rv_seasons);
        seasonList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        episodeList = findViewById(R.id.rv_episodes);
        episodeList.setLayoutManager(new LinearLayoutManager(this));
        // The request carries the stored credentials, and the reply is handled through
        // episodeHandler.
        new ChannelSearchTask(this, episodeHandler, CryptoUtils.buildRequest("get_series_info", "series_id", seriesId,
                prefs.getUserName(), prefs.getPassword())).execute();
    }

    public void showInfo(JSONObject info) {
        ((TextView) findViewById(R.id.tv_plot)).setText(info.optString("plot"));
        // optString returns an empty string for a missing key, so the emptiness check keeps an
        // absent cover from being loaded.
        if (seriesCover == null || seriesCover.isEmpty()) {
            seriesCover = info.optString("cover");
            if (!seriesCover.isEmpty()) gf.a0_2.d().e(seriesCover).f(findViewById(R.id.iv_poster), null);
        }
    }

    // The chosen season's (seasonId) episodes.
    public void loadEpisodes() {
        episodes.clear();
        // seasonId and episodesBySeason must be set before this runs. optJSONArray gives null when
        // the season key is absent or isn't an array.
        episodes.addAll(EpisodeCallback.episodes(this, episodesBySeason.optJSONArray(seasonId)));
        // A new adapter is built on each season change, taking the fresh list and the current
        // download setting.
        episodeAdapter = new EpisodeAdapter(this, episodes, catId, downloadEnabled, episodeHandler);
        episodeList.setAdapter(episodeAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every row is rebound when the screen returns, before the progress updates restart.
        if (episodeAdapter != null) episodeAdapter.notifyDataSetChanged();
        // The runnable is posted on resume and removed in onPause before super.onPause, so it
        // doesn't fire while the screen is in the background.
        handler.post(progressRunnable);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(progressRunnable);
        super.onPause();
    }
}
