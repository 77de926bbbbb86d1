/*
 * Checks the search screen against the lists synced for the fixture account. The search helper
 * starts the screen with a "page" extra that picks which list to search. It then types the query,
 * taps the search icon and settles before the results are read. Matching ignores case, and a blank
 * or unmatched query is checked separately.
 */
package lantevik.streambox.activity;

import static latvtuya.appcom.Fixtures.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.signInAndSync();
    }

    /**
     * The "page" value ("Live", "Movie" or "Series") picks the list that is searched.
     */
    static SearchActivity search(String page, String query) throws Exception {
        SearchActivity activity = Fixtures.start(SearchActivity.class, new Intent().putExtra("page", page));
        activity.searchInput.setText(query);
        activity.findViewById(R.id.iv_search).performClick();
        Fixtures.settle();
        return activity;
    }

    // The search's job: live channels, movies and series of the synced lists whose names contain
    // the text (any case), a result opening its details.
    @Test
    public void searchesLiveMoviesAndSeries() throws Exception {
        assertEquals(List.of("World News", "City News"), texts(search("Live", "news").resultsList));
        // "ROAD" matches "Fast Road", so case does not matter. Movie and series rows also show
        // their rating text, which comes first in texts.
        assertEquals(List.of("7.5", "Fast Road"), texts(search("Movie", "ROAD").resultsList));
        SearchActivity series = search("Series", "night");
        assertEquals(List.of("7.1", "Night Shift"), texts(series.resultsList));
        Fixtures.click(series.resultsList, "Night Shift");
        // Opening a result passes the series id on to the details screen.
        assertEquals("502", Shadows.shadowOf(series).getNextStartedActivity().getStringExtra("series_id"));
    }

    // A blank query asks for text and searches nothing; a query matching nothing shows the empty view.
    @Test
    public void blankAndUnmatchedQueries() throws Exception {
        // A query of only spaces counts as blank. It gives a toast and leaves the empty view
        // hidden.
        SearchActivity blank = search("Movie", "   ");
        assertEquals(blank.getString(R.string.search_enter_query), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, blank.emptyContainer.getVisibility());

        SearchActivity none = search("Series", "zzz");
        // With no match the results list is hidden, and one view is placed in the empty container.
        assertEquals(View.GONE, none.resultsList.getVisibility());
        assertEquals(1, none.emptyContainer.getChildCount());
    }
}
