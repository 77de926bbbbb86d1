/*
 * Starts the Vibe home screen as a signed-in user and checks it through its btnMovies, btnLive and
 * pager fields. The highlighted button is found by the drawable resource its background came from,
 * and the shown page by each pager child's visibility. A started screen is found by the class name
 * in the next started intent, and reading that intent takes it off the queue.
 */
package lantevik.streambox.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.ProfileActivity;

@RunWith(RobolectricTestRunner.class)
public class VibeUIActivityTest {

    /**
     * Compares drawables by the resource id the shadow recorded when they were created, so two
     * separately inflated backgrounds still compare equal.
     */
    private static int background(View view) {
        return Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
    }

    // The Vibe home: its buttons show the movies, series and live pages and light up the chosen
    // one, a page opens its section, the profile button its screen, and back asks to exit.
    @Test
    public void buttonsTurnPagesAndPagesOpenTheirSections() throws Exception {
        Fixtures.signIn();
        VibeUIActivity activity = Robolectric.buildActivity(VibeUIActivity.class).setup().get();
        assertEquals(R.drawable.focused_menu_active, background(activity.btnMovies));
        // Pager child 0 is the movies page, which is shown first, so clicking it opens
        // MovieActivity.
        activity.pager.getChildAt(0).performClick();
        assertEquals(MovieActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.btnLive.performClick();
        assertEquals(R.drawable.focused_menu_active, background(activity.btnLive));
        assertEquals(R.drawable.focused_menu, background(activity.btnMovies));
        // Live is pager child 2, so the press shows it and hides child 0.
        assertEquals(View.VISIBLE, activity.pager.getChildAt(2).getVisibility());
        assertEquals(View.GONE, activity.pager.getChildAt(0).getVisibility());
        activity.pager.getChildAt(2).performClick();
        assertEquals(LiveTvActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.iv_profile).performClick();
        assertEquals(ProfileActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With 0 the wait loop never runs and the main looper runs once, so the work the exit
        // button posted is done before isFinishing is checked.
        Fixtures.idle(0);
        assertTrue(activity.isFinishing());
    }
}
