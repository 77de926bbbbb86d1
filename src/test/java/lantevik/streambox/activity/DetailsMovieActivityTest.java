package lantevik.streambox.activity;

import static latvtuya.appcom.Fixtures.click;
import static latvtuya.appcom.Fixtures.next;
import static latvtuya.appcom.Fixtures.start;
import static latvtuya.appcom.Fixtures.texts;
import static latvtuya.appcom.Fixtures.until;
import static latvtuya.appcom.Fixtures.uri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.google.gson.JsonObject;
import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class DetailsMovieActivityTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.signInAndSync();
    }

    /**
     * DownloadActivityTest also uses this helper, so it stays static and package-visible.
     */
    static DetailsMovieActivity details(String id, String name) throws Exception {
        return start(DetailsMovieActivity.class, new Intent().putExtra("stream_id", id).putExtra("stream_name", name));
    }

    // The details' job: get_vod_info from the server, favourite, play; the player saves how far the
    // movie got, the details then offer Resume and the player goes on from there; the movie
    // screen's favourites and recently watched hold it.
    @Test
    public void infoFavouritePlayAndResume() throws Exception {
        DetailsMovieActivity activity = details("1001", "Fast Road");
        List<String> page = texts(activity.pageLayout);
        // The page texts are the failure message, so a missing field shows what the page held
        // instead.
        assertTrue(page.toString(), page.containsAll(List.of("B. Maker", "01:40:00", "Two drivers race across the country.")));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_play_trailer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_images).getVisibility());
        assertTrue(page.contains(activity.getString(R.string.play)));

        // Favourite is tapped before play so that the movie screen's favourites list holds the
        // movie at the end.
        activity.favIcon.performClick();
        activity.findViewById(R.id.ll_play_movie).performClick();
        ActivityController<ExoPlayerActivity> controller = Robolectric.buildActivity(ExoPlayerActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals(List.of("Fast Road"), texts(controller.get().findViewById(R.id.tv_player_title)));
        assertTrue(uri(controller.get().player).endsWith("/movie/demo/demo123/1001.mp4"));
        // The player must reach state 3 before the seek.
        until(() -> controller.get().player.state == 3);
        controller.get().player.seekTo(3_000_000);
        // The full teardown runs before the details reopen, so the watched position is saved by
        // then.
        controller.pause().stop().destroy();

        activity = details("1001", "Fast Road");
        assertTrue(texts(activity.pageLayout).contains(activity.getString(R.string.resume)));
        // 3,000,000 ms watched of 01:40:00 (6,000,000 ms) gives 50 percent.
        assertEquals(50, ((ProgressBar) activity.findViewById(R.id.pr_movies)).getProgress());
        activity.findViewById(R.id.ll_play_movie).performClick();
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class, Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        until(() -> player.player.state == 3);
        // It resumes where it stopped (the clock may have run a few ms since it became ready).
        long resumed = player.player.getCurrentPosition();
        // A 1000 ms window allows for the few ms the clock may run.
        assertTrue(String.valueOf(resumed), resumed >= 3_000_000 && resumed < 3_001_000);

        MovieActivity movies = start(MovieActivity.class, null);
        for (int category : new int[]{R.string.favourite, R.string.recently}) {
            click(movies.categoryRecyclerView, movies.getString(category));
            assertEquals(List.of("Fast Road"), texts(movies.moviesRecyclerView));
        }
    }

    // Images: the movie's two backdrops are the gallery's rows; a tap opens the first at its original size.
    @Test
    public void imagesOpenTheBackdropGallery() throws Exception {
        DetailsMovieActivity activity = details("1101", "Funny Days");
        click(activity.pageLayout, "Images");
        GalleryActivity gallery = next(activity, GalleryActivity.class);
        ViewGroup list = gallery.findViewById(R.id.rv_gallery);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        assertEquals("https://image.tmdb.org/t/p/original/funny-days-beach.jpg",
                Shadows.shadowOf(gallery).getNextStartedActivity().getDataString());
    }

    // An id the server does not know: asked three times, then a message, no page and no play. A
    // movie whose file is gone: the player says it cannot connect, and restart plays it once it is back.
    @Test
    public void unknownMovieShowsNoData() throws Exception {
        DetailsMovieActivity activity = details("9999", "Nothing");
        // The unknown id makes the details ask three times before they give up.
        assertEquals(3, activity.retryCount);
        assertEquals(activity.getString(R.string.err_no_data_found), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.pageLayout.getVisibility());
        activity.findViewById(R.id.ll_play_movie).performClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        DetailsMovieActivity details = details("1002", "Last Stand");
        // Entry 1 is the movie 1002. Changing the fixture's data changes what the server answers
        // from then on.
        JsonObject movie = Fixtures.iptv().data.getAsJsonArray("vod_streams").get(1).getAsJsonObject();
        // The server has no file under the movie's id until it is set back.
        movie.addProperty("stream_id", -1002);
        details.findViewById(R.id.ll_play_movie).performClick();
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        String message = player.getString(R.string.err_server_not_connected);
        until(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, player.player.state);
        movie.addProperty("stream_id", 1002);
        // The restart button retries the stream once the server has the file again.
        player.findViewById(R.id.iv_reset).performClick();
        until(() -> player.player.isPlaying());
    }
}
