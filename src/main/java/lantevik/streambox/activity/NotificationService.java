package lantevik.streambox.activity;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.config.AppConfig;
import model.NotificationItem;

// Push messages: each one received joins the notifications screen's list (on the main thread,
// where the screen reads it).
public class NotificationService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        // A key missing from the data map gives null, so any field of the item may be null.
        NotificationItem item = new NotificationItem(data.get("id"), data.get("title"), data.get("text"), data.get("date"), data.get("body"));
        new Handler(Looper.getMainLooper()).post(() -> AppConfig.notificationList.add(item));
    }
}
