/*
 * Shows the notification at AppConfig.notificationIndex in the shared list, and closes at once
 * when that index is at or past the list's end. The title and date go into text views, and the
 * body is loaded into a WebView as HTML.
 */
package lantevik.streambox.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import app.callbacks.InsetsPaddingListener;
import app.config.AppConfig;

import latvtuya.appcom.R;

import model.NotificationItem;

import s0.x_2;

/**
 * One notification (AppConfig.notificationIndex): its title, date and body, the body shown as a
 * web page.
 */
public class NotificationsWebActivity extends PageActivity {

    public static final int defaultValue = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifications_web;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(27);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list can shrink, for instance when hidden ids are removed in NotificationsActivity.
        // An index at or past its end therefore closes the screen, and the return skips the rest
        // of onCreate after finish().
        if (AppConfig.notificationIndex >= AppConfig.notificationList.size()) {
            finish();
            return;
        }
        // Items are cast on read, as in NotificationsActivity's filter.
        NotificationItem item = (NotificationItem) AppConfig.notificationList.get(AppConfig.notificationIndex);
        ((TextView) findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) findViewById(R.id.tv_notify_on)).setText(item.date);
        ((WebView) findViewById(R.id.wv_notification)).loadData(item.body, "text/html", "UTF-8");
    }
}
