package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Predicate;

import app.dialogs.DialogHelper;
import common.BaseAsyncTask;
import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.LocalDataHelper;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    @Before
    public void setUp() throws Exception {
        sync();
    }

    // A returning user (sections loaded before, so the sync stages run) whose lists are synced.
    static void sync() throws Exception {
        DialogHelper.dialog = null; // left by an earlier test's screen
        Fixtures.prefs().edit().putString("date_tv", "1").putString("date_movies", "1").putString("date_series", "1").apply();
        Fixtures.signInAndSync();
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // The home screen the sync opened is not under test.
        }
    }

    // Runs the main looper until the app's background tasks are done and nothing more is due (for
    // three looks in a row, as a task handed to a pool thread counts as active only once it runs).
    static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) BaseAsyncTask.EXECUTOR;
        for (int quiet = 0, i = 0; quiet < 3 && i < 300; i++) {
            ShadowLooper.idleMainLooper();
            quiet = pool.getActiveCount() == 0 && ShadowLooper.shadowMainLooper().isIdle() ? quiet + 1 : 0;
            Thread.sleep(20);
        }
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    // Types the text into the latest dialog's field and presses its positive button.
    static void answer(String text) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    // The first visible view that matches, depth first.
    static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    // Clicks the view showing the text, or the nearest of its parents that takes clicks.
    static void click(View root, String text) throws Exception {
        View view = find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    // The visible texts under a view, in order (collected on the way; nothing matches).
    static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        find(view, v -> v instanceof TextView && ((TextView) v).length() > 0 && !list.add(((TextView) v).getText().toString()));
        return list;
    }

    // 35 items of one category as the synced list of a section, so that they take two pages.
    static void cache(String key, String idKey, String category) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= 35; i++) {
            json.append(i > 1 ? "," : "").append("{\"").append(idKey).append("\":").append(2000 + i).append(",\"name\":\"M")
                    .append(i).append("\",\"category_id\":\"").append(category).append("\"}");
        }
        new LocalDataHelper(RuntimeEnvironment.getApplication(), 0).putString(key, json.append("]").toString());
    }

    // The movie screen's job: the synced categories (after favourites, recent and recently added),
    // the first catalogue category's movies, another category chosen, a movie opened in details.
    @Test
    public void categoriesGridAndOpeningAMovie() throws Exception {
        MovieActivity activity = start(MovieActivity.class, null);
        View categories = activity.findViewById(R.id.rv_cat), grid = activity.findViewById(R.id.rv);
        assertEquals(List.of(activity.getString(R.string.favourite), activity.getString(R.string.recently),
                activity.getString(R.string.recently_add), "Action", "Comedy"), texts(categories));
        assertEquals(List.of("7.5", "Fast Road", "6.1", "Last Stand"), texts(grid));

        click(categories, "Comedy");
        assertEquals(List.of("8.0", "Funny Days"), texts(grid));
        click(grid, "Funny Days");
        Intent details = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsMovieActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1101", details.getStringExtra("stream_id"));
    }

    // Pages of 30: the footer counts loaded / total and loads the next page, then goes.
    @Test
    public void footerLoadsTheNextPage() throws Exception {
        cache("json_movie", "stream_id", "10");
        MovieActivity activity = start(MovieActivity.class, null);
        assertEquals(30, activity.movies.size());
        click(activity.moviesRecyclerView, activity.getString(R.string.load_more) + "  30 / 35");
        assertTrue(texts(activity.moviesRecyclerView).contains("M35"));
        assertEquals(0, activity.footerAdapter.getItemCount());
    }

    // A locked category asks for the parental password; a wrong one shows nothing, the right one
    // opens the category.
    @Test
    public void lockedCategoryNeedsTheParentalPassword() throws Exception {
        Fixtures.prefs().edit().putString("parental_password", "1234").apply();
        new DatabaseHelper(RuntimeEnvironment.getApplication()).addParentalCategory("parental_movie", "10");
        MovieActivity activity = start(MovieActivity.class, null);
        answer("0000");
        assertTrue(activity.movies.isEmpty());
        click(activity.categoryRecyclerView, "Action");
        answer("1234");
        assertEquals("Fast Road", activity.movies.get(0).title);
    }
}
