/*
 * Tests the notification list, its detail page, and the plain web page screen. Before each test,
 * three pushes are delivered by starting NotificationService with their extras, and n3 is marked
 * hidden in the hidden_notify_ids preference. After each test, the static
 * AppConfig.notificationList and notificationIndex are reset so later tests start empty. The list
 * test follows a row into NotificationsWebActivity, removes rows and reopens both screens. The
 * second test goes from the gift card button into WebActivity.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Set;

import app.config.AppConfig;
import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;
import model.NotificationItem;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    // Push messages delivered to the messaging service as the system starts it with each.
    @Before
    public void notifications() throws Exception {
        AppConfig.notificationList.clear();
        for (String[] n : new String[][]{{"n1", "Welcome", "Hello", "01-01-2026", "<b>Hello</b>"},
                {"n2", "Update", "New channels", "02-01-2026", "<p>New channels</p>"}, {"n3", "Old", "gone", "03-01-2026", ""}}) {
            Intent push = new Intent().putExtra("id", n[0]).putExtra("title", n[1]).putExtra("text", n[2])
                    .putExtra("date", n[3]).putExtra("body", n[4]);
            // Each push gets its own created service and a start with flags 0 and start id 1.
            Robolectric.buildService(NotificationService.class, push).create().startCommand(0, 1);
        }
        Fixtures.idle(0);
        // n3 is hidden before any screen opens, so only n1 and n2 can be listed.
        Fixtures.prefs().edit().putStringSet("hidden_notify_ids", Set.of("n3")).apply();
    }

    @After
    public void clear() {
        AppConfig.notificationList.clear();
        AppConfig.notificationIndex = 0;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // The job: the list less the removed ones; a row opens the notification, remove hides it for good.
    // A notification page whose notification is gone closes.
    @Test
    public void listsOpensAndRemovesNotifications() throws Exception {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_notifications);
        // Two rows remain because the hidden set filters out n3.
        assertEquals(2, list.getChildCount());
        assertEquals("Update", text(list.getChildAt(1), R.id.tv_notify_title));
        assertEquals("02-01-2026", text(list.getChildAt(1), R.id.tv_notify_on));
        assertEquals("New channels", text(list.getChildAt(1), R.id.tv_notify_sub_title));

        list.getChildAt(1).findViewById(R.id.rl_notify).performClick();
        Intent open = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationsWebActivity.class.getName(), open.getComponent().getClassName());
        NotificationsWebActivity web = Robolectric.buildActivity(NotificationsWebActivity.class, open).setup().get();
        assertEquals("Update", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("02-01-2026", ((TextView) web.findViewById(R.id.tv_notify_on)).getText().toString());
        // The body is loaded as data rather than as a url, so its HTML reaches the view unchanged.
        assertEquals("<p>New channels</p>",
                Shadows.shadowOf((WebView) web.findViewById(R.id.wv_notification)).getLastLoadData().data);

        // Removing Welcome adds n1 to the hidden set beside n3 and leaves Update. Removing Update
        // as well shows the empty text.
        list.getChildAt(0).findViewById(R.id.tv_remove_notification).performClick();
        Fixtures.idle(0);
        assertEquals(1, list.getChildCount());
        assertEquals("Update", text(list.getChildAt(0), R.id.tv_notify_title));
        assertEquals(Set.of("n1", "n3"), Fixtures.prefs().getStringSet("hidden_notify_ids", null));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
        list.getChildAt(0).findViewById(R.id.tv_remove_notification).performClick();
        Fixtures.idle(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());

        // Opened again, the removed ones stay away.
        AppConfig.notificationList.add(new NotificationItem("n1", "Welcome", "", "", ""));
        // A fresh list screen drops n1 from the static list because n1 is hidden.
        Robolectric.buildActivity(NotificationsActivity.class).setup();
        assertTrue(AppConfig.notificationList.isEmpty());
        // With the list empty, index 3 points at nothing, so the notification page finishes during
        // setup.
        AppConfig.notificationIndex = 3;
        assertTrue(Robolectric.buildActivity(NotificationsWebActivity.class).setup().get().isFinishing());
    }

    // The web page screen as the gift card screen opens it: the shop page under its title.
    @Test
    public void webPageShowsTheUrlItIsGiven() {
        // The gift card button opens the page held in purchase_url, titled with the acquire
        // string.
        Fixtures.prefs().edit().putString("purchase_url", "https://shop.test/buy").apply();
        GiftCardActivity gift = Robolectric.buildActivity(GiftCardActivity.class).setup().get();
        gift.findViewById(R.id.ll_btn_acquire).performClick();
        Intent open = Shadows.shadowOf(gift).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        assertEquals(gift.getString(R.string.acquire_giftcard),
                ((TextView) web.findViewById(R.id.tv_page_title)).getText().toString());
        WebView page = web.findViewById(R.id.wv);
        assertEquals("https://shop.test/buy", Shadows.shadowOf(page).getLastLoadedUrl());
        // JavaScript is enabled for this page, and the back arrow finishes the screen.
        assertTrue(page.getSettings().getJavaScriptEnabled());
        web.findViewById(R.id.iv_back_page).performClick();
        assertTrue(web.isFinishing());
    }
}
