/*
 * A Robolectric test of the poster slider. A first activity after sign-in only starts the data
 * load; the test waits until "date_series" is stored and builds a second activity, whose slider is
 * checked and then moved on by advancing the main looper's clock by five seconds.
 */
package lantevik.streambox.activity.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import latvtuya.appcom.Fixtures;

@RunWith(RobolectricTestRunner.class)
public class GlossyActivityTest {

    // The slider shows the posters of the loaded movies and turns to the next every five seconds.
    @Test
    public void sliderShowsLoadedMoviesInTurn() throws Exception {
        Fixtures.signIn();
        // This first activity is thrown away; it only starts the download that the second activity
        // then finds already done.
        Robolectric.buildActivity(GlossyActivity.class).setup();
        Fixtures.untilTimed(() -> !Fixtures.prefs().getString("date_series", "").isEmpty());
        GlossyActivity activity = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        // Three children correspond to the three movies loaded from the test server.
        assertEquals(3, activity.viewPager.getChildCount());
        assertEquals(View.VISIBLE, activity.viewPager.getChildAt(0).getVisibility());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // After five seconds the first poster is hidden and the second shown, so exactly one page
        // has turned.
        assertEquals(View.GONE, activity.viewPager.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, activity.viewPager.getChildAt(1).getVisibility());
    }
}
