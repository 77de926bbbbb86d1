package lantevik.streambox.activity;

import static latvtuya.appcom.Fixtures.answer;
import static latvtuya.appcom.Fixtures.click;
import static latvtuya.appcom.Fixtures.start;
import static latvtuya.appcom.Fixtures.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.utils.helper.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts signed in with synced data.
        Fixtures.signInAndSync();
    }

    // The movie screen's job: the synced categories (after favourites, recent and recently added),
    // the first catalogue category's movies, another category chosen, a movie opened in details.
    @Test
    public void categoriesGridAndOpeningAMovie() throws Exception {
        MovieActivity activity = start(MovieActivity.class, null);
        View categories = activity.findViewById(R.id.rv_cat), grid = activity.findViewById(R.id.rv);
        assertEquals(List.of(activity.getString(R.string.favourite), activity.getString(R.string.recently),
                activity.getString(R.string.recently_add), "Action", "Comedy"), texts(categories));
        // Each card reads as rating, then title.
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
        Fixtures.cache("json_movie", "stream_id", "10");
        MovieActivity activity = start(MovieActivity.class, null);
        // The first page holds 30 of the 35 movies.
        assertEquals(30, activity.movies.size());
        // The footer label is load_more, two spaces, then loaded / total.
        click(activity.moviesRecyclerView, activity.getString(R.string.load_more) + "  30 / 35");
        assertTrue(texts(activity.moviesRecyclerView).contains("M35"));
        // After the last page the footer adapter holds nothing.
        assertEquals(0, activity.footerAdapter.getItemCount());
    }

    // A locked category asks for the parental password; a wrong one shows nothing, the right one
    // opens the category.
    @Test
    public void lockedCategoryNeedsTheParentalPassword() throws Exception {
        Fixtures.prefs().edit().putString("parental_password", "1234").apply();
        // Category "10" is locked for movies. It is the first catalogue category, Action, so the
        // password is asked as the screen opens.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).addParentalCategory("parental_movie", "10");
        MovieActivity activity = start(MovieActivity.class, null);
        answer("0000");
        assertTrue(activity.movies.isEmpty());
        // Choosing Action again asks for the password again.
        click(activity.categoryRecyclerView, "Action");
        answer("1234");
        assertEquals("Fast Road", activity.movies.get(0).title);
    }
}
