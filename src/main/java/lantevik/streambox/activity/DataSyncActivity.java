/*
 * Refreshes the stored live, movie and series content in that fixed order, while showing a
 * percentage, a status line and three step markers. onCreate stamps update_date and begins at the
 * live stage. Each stage either moves straight to the next method or starts a SyncTask with index
 * 0, 1 or 2 and goes no further itself. syncMovies, syncSeries and finishSync are public, and
 * finishSync ends on Checks.openNextScreen unless the activity is already finishing.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import display.ActivityHelper;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import latvtuya.appcom.R;

import app.prefs.PreferenceStore;

import lantevik.streambox.utils.helper.LocalDataHelper;

import app.callbacks.InsetsPaddingListener;
import app.callbacks.SyncTask;

import app.helper.Checks;

import androidx.core.view.ViewCompat;

import app.base.BaseActivity;

public class DataSyncActivity extends BaseActivity {

    public static final int defaultValue = 0;
    public LocalDataHelper db;
    public PreferenceStore prefs;

    public TextView percentText;
    public TextView statusText;
    public ProgressBar progressBar;
    public View lineLive, lineMovies, lineSeries;
    public View stepLive, stepMovies, stepSeries;

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_sync;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(7));

        db = new LocalDataHelper(this, 0);
        prefs = new PreferenceStore(this, 2);

        percentText = findViewById(R.id.tv_sync_percent);
        statusText = findViewById(R.id.tv_sync_status);
        progressBar = findViewById(R.id.pb_sync);

        lineLive = findViewById(R.id.view_line_live);
        lineMovies = findViewById(R.id.view_line_movies);
        lineSeries = findViewById(R.id.view_line_series);

        stepLive = findViewById(R.id.view_step_live);
        stepMovies = findViewById(R.id.view_step_movies);
        stepSeries = findViewById(R.id.view_step_series);

        // Offline, the whole sync is skipped: a toast is shown and the next screen opens.
        // update_date is left untouched, because the return comes before it is written.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this,
                    getString(R.string.err_internet_not_connected), 0);
            Checks.openNextScreen(this);
            return;
        }

        // Written before any stage runs, as day-month-year with 24-hour time, so it records when a
        // sync started rather than when it finished.
        db.putString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));

        // The bar only spins; actual progress is carried by the percent text and the step views.
        progressBar.setIndeterminate(true);

        // These two calls run back to back, so the preparing text is replaced at once and the
        // screen settles on 45% with the live step lit.
        setStep(5, 0, getString(R.string.sync_preparing));
        setStep(45, 1, getString(R.string.sync_live));

        // A stage runs only when its date key holds a value and its auto-update flag is on; the
        // flag defaults to true when never saved. An empty date_tv or a false flag moves straight
        // to movies.
        if (prefs.getString("date_tv").isEmpty()) {
            syncMovies();
        } else if (!((SharedPreferences) prefs.sharedPreferences).getBoolean("auto_update_live", true)) {
            syncMovies();
        } else {
            new SyncTask(this, 0).execute();
        }
    }

    /**
     * Counts the top-level elements of a JSON array by skipping each value without building it;
     * for example [1,{"a":2},[3]] gives 3. Null or empty text, text that is not an array, and
     * malformed input all yield 0, even when some elements were read before the failure.
     */
    public static int countJsonArray(DataSyncActivity activity, String json) {
        if (json == null || json.isEmpty()) {
            return 0;
        }
        // try-with-resources closes the reader on every path, including the catch.
        try (JsonReader reader = new JsonReader(new StringReader(json))) {
            int count = 0;
            reader.beginArray();
            while (reader.hasNext()) {
                reader.skipValue();
                count++;
            }
            reader.endArray();
            return count;
        } catch (IOException | IllegalStateException e) {
            return 0;
        }
    }

    /**
     * Sets 70% with live and movies lit. It then moves on to series under the same date and flag
     * rules, using date_movies and auto_update_movies.
     */
    public void syncMovies() {
        setStep(70, 2, getString(R.string.sync_movies));
        if (prefs.getString("date_movies").isEmpty()) {
            syncSeries();
        } else if (!((SharedPreferences) prefs.sharedPreferences).getBoolean("auto_update_movies", true)) {
            syncSeries();
        } else {
            new SyncTask(this, 1).execute();
        }
    }

    /**
     * Sets 90% with all three steps lit. The check on date_series and auto_update_series either
     * ends the sync or starts SyncTask index 2.
     */
    public void syncSeries() {
        setStep(90, 3, getString(R.string.sync_series));
        if (prefs.getString("date_series").isEmpty()) {
            finishSync();
        } else if (!((SharedPreferences) prefs.sharedPreferences).getBoolean("auto_update_series", true)) {
            finishSync();
        } else {
            new SyncTask(this, 2).execute();
        }
    }

    public void finishSync() {
        // If the activity is already finishing, no toast is shown and no second navigation
        // happens.
        if (isFinishing()) {
            return;
        }
        // 100% keeps three active steps, since there are only three.
        setStep(100, 3, getString(R.string.sync_done));
        Toast.makeText(this, getString(R.string.sync_done), Toast.LENGTH_SHORT).show();
        Checks.openNextScreen(this);
    }

    /**
     * An activeLines value of n lights the first n lines and step markers and dims the rest. So 2
     * lights live and movies and dims series, 0 dims all, and any value above 3 behaves like 3.
     */
    public void setStep(int percent, int activeLines, String status) {
        statusText.setText(status);
        percentText.setText(percent + "%");

        lineLive.setBackgroundResource(activeLines >= 1
                ? R.drawable.bg_sync_line_active
                : R.drawable.bg_sync_line_inactive);
        lineMovies.setBackgroundResource(activeLines >= 2
                ? R.drawable.bg_sync_line_active
                : R.drawable.bg_sync_line_inactive);
        lineSeries.setBackgroundResource(activeLines >= 3
                ? R.drawable.bg_sync_line_active
                : R.drawable.bg_sync_line_inactive);

        stepLive.setBackgroundResource(activeLines >= 1
                ? R.drawable.bg_sync_step_active
                : R.drawable.bg_sync_step_inactive);
        stepMovies.setBackgroundResource(activeLines >= 2
                ? R.drawable.bg_sync_step_active
                : R.drawable.bg_sync_step_inactive);
        stepSeries.setBackgroundResource(activeLines >= 3
                ? R.drawable.bg_sync_step_active
                : R.drawable.bg_sync_step_inactive);
    }
}
