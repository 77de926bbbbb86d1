/*
 * A Robolectric test of the home screen's banners. After sign-in it waits until "date_series" is
 * stored, then finds the movie and series banners in the first row of the home list, counts their
 * cards and taps the first card of each to check the intent it starts.
 */
package lantevik.streambox.activity.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.SeriesActivity;

@RunWith(RobolectricTestRunner.class)
public class MovieUiActivityTest {

    // Once loaded, the movies and series show in the banners; a movie opens its details and a
    // series its category.
    @Test
    public void bannersShowTheLoadedListsAndOpenTheirItems() throws Exception {
        Fixtures.signIn();
        MovieUiActivity activity = Robolectric.buildActivity(MovieUiActivity.class).setup().get();
        // A non-empty "date_series" is the sign used here that loading has finished.
        Fixtures.untilTimed(() -> !Fixtures.prefs().getString("date_series", "").isEmpty());
        View row = ((RecyclerView) activity.findViewById(R.id.rv_home)).getChildAt(0);
        RecyclerView movies = row.findViewById(R.id.rv_banner);
        RecyclerView series = row.findViewById(R.id.rv_banner2);
        // Three movie cards and two series cards match what the test server returns.
        assertEquals(3, movies.getChildCount());
        assertEquals(2, series.getChildCount());

        movies.getChildAt(0).findViewById(R.id.fd_movie_card).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsMovieActivity.class.getName(), next.getComponent().getClassName());
        // A movie opens with its stream id, here "1001".
        assertEquals("1001", next.getStringExtra("stream_id"));
        series.getChildAt(0).findViewById(R.id.fd_movie_card).performClick();
        next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SeriesActivity.class.getName(), next.getComponent().getClassName());
        // A series card passes a category id, "20", not its own id, so SeriesActivity opens that
        // category.
        assertEquals("20", next.getStringExtra("cat_id"));
    }
}
