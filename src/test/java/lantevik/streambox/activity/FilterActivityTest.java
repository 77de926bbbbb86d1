package lantevik.streambox.activity;

import static latvtuya.appcom.Fixtures.answer;
import static latvtuya.appcom.Fixtures.click;
import static latvtuya.appcom.Fixtures.next;
import static latvtuya.appcom.Fixtures.start;
import static latvtuya.appcom.Fixtures.texts;
import static latvtuya.appcom.Fixtures.uri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import latvtuya.appcom.Fixtures;
import lantevik.streambox.utils.helper.DatabaseHelper;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.signInAndSync();
    }

    // The filter's job: the first catalogue category's movies, narrowed by the typed text; text
    // cleared and another category chosen at once shows only that category.
    @Test
    public void filterNarrowsTheCategoryByText() throws Exception {
        FilterActivity activity = start(FilterActivity.class, null);
        // The first category, Action, holds these two movies.
        assertEquals(List.of("Fast Road", "Last Stand"), texts(activity.rvItems));
        EditText search = activity.findViewById(R.id.edt_search);
        search.setText("last");
        // This lets the typed text's filtering finish before the list is read.
        Fixtures.settle();
        assertEquals(List.of("Last Stand"), texts(activity.rvItems));
        // There is no settle between clearing the text and choosing Comedy, so the list must
        // already show Comedy alone.
        search.setText("");
        click(activity.rvCategories, "Comedy");
        assertEquals(List.of("Funny Days"), texts(activity.rvItems));
    }

    // The category filter's job, from the movie screen: a ticked category leaves the movie screen's
    // list once the filter returns.
    @Test
    public void hiddenCategoryLeavesTheMovieList() throws Exception {
        MovieActivity movies = start(MovieActivity.class, null);
        movies.findViewById(R.id.btn_cat_filter).performClick();
        Intent intent = Shadows.shadowOf(movies).getNextStartedActivity();
        FilterCategoriesActivity filter = start(FilterCategoriesActivity.class, intent);
        assertEquals(List.of("Action", "Comedy"), texts(filter.recyclerView));
        click(filter.recyclerView, "Comedy");
        // The result code is only readable after finish.
        filter.finish();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(filter).getResultCode());
        // The filter's result is handed to the movie screen by hand, as if the filter had
        // returned.
        Shadows.shadowOf(movies).receiveResult(intent, Activity.RESULT_OK, null);
        Fixtures.settle();
        assertFalse(texts(movies.categoryRecyclerView).contains("Comedy"));
    }

    // The playlist filter's job, from a playlist's movie screen: its groups, the chosen group's
    // movies narrowed by the typed text, and a tap plays that movie's own address.
    @Test
    public void playlistFilterPlaysTheMatchingMovie() throws Exception {
        String url = Fixtures.iptv().url() + "movie/demo/demo123/1002.mkv";
        // "Ski Club" also matches "ski" but is in Family, so only Ski Trip fits Holidays. Ski
        // Trip's address is on the fixture server so the player can load it. The Live entry's
        // group is not among the filter's groups.
        Fixtures.data().putString("json_playlist", "[{\"name\":\"Beach\",\"url\":\"http://h/b.mp4\",\"group\":\"Holidays\"},"
                + "{\"name\":\"Ski Trip\",\"url\":\"" + url + "\",\"group\":\"Holidays\"},{\"name\":\"Ski Club\",\"url\":\"http://h/c.mp4\","
                + "\"group\":\"Family\"},{\"name\":\"News\",\"url\":\"http://h/n.ts\",\"group\":\"Live\"}]");
        MovieActivity playlist = start(MovieActivity.class, new Intent().putExtra("pageType", "playlist"));
        playlist.findViewById(R.id.btn_filter).performClick();
        FilterPlaylistActivity filter = start(FilterPlaylistActivity.class, Shadows.shadowOf(playlist).getNextStartedActivity());
        assertEquals(List.of("Holidays", "Family"), texts(filter.rvCategories));
        click(filter.rvCategories, "Holidays");
        ((EditText) filter.findViewById(R.id.edt_search)).setText("ski");
        Fixtures.settle();
        assertEquals(List.of("Ski Trip"), texts(filter.rvItems));
        click(filter.rvItems, "Ski Trip");
        ExoPlayerActivity player = next(filter, ExoPlayerActivity.class);
        assertEquals(url, uri(player.player));
    }

    // The parental screen asks for its password half a second after it opens.
    static ParentalCategoriesActivity parental(Intent intent, boolean setPassword) throws Exception {
        ParentalCategoriesActivity activity = start(ParentalCategoriesActivity.class, intent);
        // The first dialog sets the password. The dialog that asks for it comes after the half
        // second, so the caller answers it.
        if (setPassword) answer("4321");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return activity;
    }

    // The parental screen's job: a first password is set, then asked for, and a ticked movie
    // category is locked.
    @Test
    public void parentalScreenSetsPasswordAndLocks() throws Exception {
        ParentalCategoriesActivity activity = parental(new Intent().putExtra("cat_type", "movie"), true);
        answer("4321");
        assertEquals(List.of("Action", "Comedy"), texts(activity.recyclerView));
        click(activity.recyclerView, "Action");
        // Action's id is "10".
        assertTrue(new DatabaseHelper(activity).isItemLocked("parental_movie", "10"));
    }

    // Started from the settings (no cat_type): live categories, adult names locked at once; a
    // wrong password lists nothing; with no password set, closing its dialog closes the screen.
    @Test
    public void parentalScreenRules() throws Exception {
        Fixtures.prefs().edit().putString("parental_password", "4321").apply();
        ParentalCategoriesActivity activity = parental(new Intent().putExtra("from", "app"), false);
        answer("4321");
        assertEquals(List.of("News", "Sports", "Adults"), texts(activity.recyclerView));
        // Only Adults, id "3", is locked at once.
        assertEquals(List.of("3"), new DatabaseHelper(activity).getParentalIds("parental_live"));

        // No intent at all is given here, and the wrong password lists nothing.
        activity = parental(null, false);
        answer("0000");
        assertTrue(activity.items.isEmpty());

        Fixtures.prefs().edit().remove("parental_password").apply();
        activity = start(ParentalCategoriesActivity.class, null);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The half second lets the screen finish after the dialog is closed.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }
}
