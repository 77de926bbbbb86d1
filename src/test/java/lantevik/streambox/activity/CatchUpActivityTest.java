/*
 * Walks the catch-up screens under Robolectric, from the home's tile to a playback intent. The
 * Fixtures helpers do the work: next builds the next started activity, until polls a condition and
 * texts reads the visible text of a view tree. The second test puts a hand-made EPG item into the
 * guide to check the start, duration and escaped password of the timeshift URL.
 */
package lantevik.streambox.activity;

import static latvtuya.appcom.Fixtures.next;
import static latvtuya.appcom.Fixtures.texts;
import static latvtuya.appcom.Fixtures.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import al.EpgItem;
import app.callbacks.CatchUpEpgListener;
import app.ui2.EpgAdapter;
import lantevik.streambox.activity.ui.VUIActivity;
import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class CatchUpActivityTest {

    // The job: a home's catch-up tile opens the categories with archived channels, a category its
    // archived channels, a channel its days and programmes; an archived programme plays through the
    // server's timeshift, one on air does not.
    @Test
    public void playsAnArchivedProgrammeOfAChannel() throws Exception {
        Fixtures.signInAndSync();
        VUIActivity home = Robolectric.buildActivity(VUIActivity.class).setup().get();
        home.findViewById(R.id.select_catch_up).performClick();
        CatchUpActivity categories = next(home, EventosDelDiaActivity.class);
        until(() -> categories.recyclerView.getChildCount() > 0);
        assertEquals(List.of("News", "Sports"), texts(categories.recyclerView));
        categories.recyclerView.getChildAt(0).performClick();

        CatchUpLiveActivity channels = next(categories, CatchUpLiveActivity.class);
        until(() -> channels.recyclerView.getChildCount() > 0);
        assertEquals(List.of("World News"), texts(channels.recyclerView));
        channels.recyclerView.getChildAt(0).performClick();

        CatchUpEpgActivity guide = next(channels, CatchUpEpgActivity.class);
        RecyclerView days = guide.findViewById(R.id.rv_tab);
        until(() -> days.getChildCount() > 0 && guide.recyclerView.getChildCount() > 0);
        // The first day holds the programme that ended an hour ago.
        guide.recyclerView.setAdapter(null);
        days.getChildAt(0).performClick();
        until(() -> guide.recyclerView.getChildCount() > 0);
        // The item is read before the click so that its start can build the expected URL.
        EpgItem archived = guide.epgItems.get(0);
        guide.recyclerView.getChildAt(0).performClick();
        Intent play = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals("Morning Report", play.getStringExtra("video_name"));
        // start is the programme start with its space turned into a colon, and duration is its
        // length in minutes, here 60.
        assertEquals(Fixtures.iptv().url() + "streaming/timeshift.php?username=demo&password=demo123&stream=101&start="
                + archived.start.replace(' ', ':') + "&duration=60", play.getStringExtra("video_url"));

        // Clicking every row whose playable is 0 must start nothing.
        for (int i = 0; i < guide.epgItems.size(); i++) {
            if (guide.epgItems.get(i).playable == 0) guide.recyclerView.getChildAt(i).performClick();
        }
        assertNull(Shadows.shadowOf(guide).getNextStartedActivity());
    }

    // The timeshift length of a programme that runs past midnight counts across the date change;
    // a password with URL characters goes escaped.
    @Test
    public void timeshiftLengthSpansMidnight() throws Exception {
        Fixtures.signIn();
        // The guide is opened directly for stream 201, after sign-in only and without a sync.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatchUpEpgActivity.class).putExtra("stream_id", "201");
        CatchUpEpgActivity guide = Robolectric.buildActivity(CatchUpEpgActivity.class, intent).setup().get();
        until(() -> guide.recyclerView.getChildCount() > 0);
        // The server's programmes are replaced by one item and a new adapter, so the click hits a
        // known start and end.
        guide.epgItems.clear();
        // 23:30 to 00:45 the next day gives 30 + 45 = 75 minutes. This needs the date, since the
        // clock times alone would give a negative span.
        guide.epgItems.add(new EpgItem("TQ==", "2024-01-05 23:30:00", "2024-01-06 00:45:00", 1));
        guide.recyclerView.setAdapter(new EpgAdapter(guide.epgItems, new CatchUpEpgListener(guide)));
        // The password is read from user_pass when the row is clicked, and & and # go out as %26
        // and %23.
        Fixtures.prefs().edit().putString("user_pass", "p&ss#1").apply();
        guide.recyclerView.getChildAt(0).performClick();
        String url = Shadows.shadowOf(guide).getNextStartedActivity().getStringExtra("video_url");
        // replaceAll drops everything up to &password, so only the tail of the URL is compared.
        assertEquals("password=p%26ss%231&stream=201&start=2024-01-05:23:30:00&duration=75", url.replaceAll(".*&password", "password"));
    }
}
