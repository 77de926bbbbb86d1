/*
 * Drives AddSingleURLActivity by filling in the name and URL and tapping add. It then counts the
 * rows of the single_stream table and checks the login type preference and the next started
 * activity.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.DatabaseUtils;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import lantevik.streambox.utils.helper.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class AddSingleURLActivityTest {

    /**
     * Idles the main looper for 500 ms after the tap so that posted work finishes before the
     * assertions.
     */
    private static AddSingleURLActivity add(String name, String url) throws Exception {
        AddSingleURLActivity activity = Robolectric.buildActivity(AddSingleURLActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_url)).setText(url);
        activity.findViewById(R.id.ll_btn_add).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return activity;
    }

    /**
     * Opens a new DatabaseHelper on the activity and counts its single_stream rows with
     * DatabaseUtils.queryNumEntries.
     */
    private static long streams(AddSingleURLActivity activity) {
        return DatabaseUtils.queryNumEntries(new DatabaseHelper(activity).database, "single_stream");
    }

    // The job: the stream is saved, the login type becomes single stream and its list opens; a URL
    // that is not a network URL is marked and nothing is saved.
    @Test
    public void addsStreamAndOpensList() throws Exception {
        AddSingleURLActivity activity = add("City", "not a url");
        // An invalid URL is shown as the URL field's error, not as a toast.
        assertEquals(activity.getString(R.string.signin_url_invalid),
                ((EditText) activity.findViewById(R.id.et_url)).getError().toString());
        assertEquals(0, streams(activity));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // A URL on the Fixtures server is accepted. Exactly one row is expected because the
        // invalid attempt saved none.
        activity = add("City", Fixtures.iptv().url() + "live/demo/demo123/102.ts");
        assertEquals(1, streams(activity));
        assertEquals("single_stream", Fixtures.prefs().getString("login_type", ""));
        assertEquals(SingleStreamActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
