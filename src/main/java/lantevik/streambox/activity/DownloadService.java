/*
 * Runs as a foreground service that queues file downloads on one background thread, so a second
 * START waits until the first copy ends. onStartCommand adds the item to the shared downloads list
 * and hands the work to the worker. download streams the URL into the file, reports progress
 * through a DownloadProgressClock, and on success records the file in the database. Cancelling
 * only removes the item from the list, which the worker checks before each read. The worker then
 * posts the final removal to the main thread, where the service stops once the list is empty.
 */
package lantevik.streambox.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callbacks.DownloadProgressClock;
import lantevik.streambox.utils.helper.DatabaseHelper;
import latvtuya.appcom.R;
import model.CardItem;

/**
 * Downloads movies and episodes one after another into the app's "temp" folder. The items in
 * progress (with their percent) are in downloads; a finished file is saved in the download table
 * of its type, with its path as url. Actions: START / ADD an "item", CANCEL_SINGLE a "stream_id".
 */
public class DownloadService extends Service {
    /**
     * Set in onCreate to the running service, for code outside it.
     */
    public static DownloadService instance;
    /**
     * Synchronized because the main thread adds and removes entries while the worker thread checks
     * them.
     */
    public static final List<CardItem> downloads = Collections.synchronizedList(new ArrayList<>());
    /**
     * A single thread, so queued downloads run one at a time in the order they were added.
     */
    static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    // what 1: percent text of the item being downloaded.
    public final Handler handler = new Handler(Looper.getMainLooper(), this::onMessage);
    public Boolean isStopped = false;
    /**
     * The item the worker is copying now; volatile because the worker writes it and the
     * main-thread handler reads it.
     */
    volatile CardItem current;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("downloads", getString(R.string.downloading), NotificationManager.IMPORTANCE_LOW));
        // Called on every start command, so the service is in the foreground before any action is
        // handled.
        startForeground(1, new Notification.Builder(this, "downloads").setContentTitle(getString(R.string.downloading))
                .setSmallIcon(android.R.drawable.stat_sys_download).build());
        // A null intent becomes "" and a null action becomes "null", so neither branch runs and
        // the call only keeps the foreground notification.
        String action = intent == null ? "" : String.valueOf(intent.getAction());
        if (action.endsWith("CANCEL_SINGLE")) {
            String id = intent.getStringExtra("stream_id");
            // Loops over a copy so that removing from the shared list doesn't disturb the loop; a
            // null id matches nothing.
            for (CardItem item : new ArrayList<>(downloads)) {
                if (item.id.equals(id)) downloads.remove(item);
            }
        } else if (action.endsWith("START") || action.endsWith("ADD")) {
            CardItem item = (CardItem) intent.getSerializableExtra("item");
            // The file name gets the stream id so the downloads list can match it to its record.
            File file = new File(intent.getStringExtra("file_path"), item.id + "_" + intent.getStringExtra("file_name"));
            String url = intent.getStringExtra("downloadUrl"), container = intent.getStringExtra("file_container");
            downloads.add(item);
            WORKER.execute(() -> download(item, url, file, container));
        }
        return START_NOT_STICKY;
    }

    boolean onMessage(Message msg) {
        // The percent arrives as a String; for example "42" sets current.progress to 42.
        if (msg.what == 1 && current != null) current.progress = Integer.parseInt((String) msg.obj);
        return true;
    }

    void download(CardItem item, String url, File file, String container) {
        boolean done = false;
        // An item cancelled while it waited in the queue is no longer listed, so nothing is
        // fetched and the file is deleted below.
        if (downloads.contains(item)) {
            current = item;
            DownloadProgressClock clock = new DownloadProgressClock();
            clock.owner = this;
            try {
                URLConnection connection = new URL(url).openConnection();
                // total is -1 when the server sends no length, and the fraction passed on is then
                // 0; otherwise 4096 of 8192 bytes gives 0.5.
                long total = connection.getContentLengthLong(), read = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    // A cancelled item leaves the list, which stops the copy.
                    for (int n; downloads.contains(item) && (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        read += n;
                        clock.onDownloadProgress(read, total, total > 0 ? (float) read / total : 0f);
                    }
                }
                // Only an item still listed after the copy counts as done; a cancelled one falls
                // through to deleting the partial file.
                done = downloads.contains(item);
                if (done) clock.onDownloadProgress(read, read, 1f);
            } catch (Exception e) {
                done = false;
            }
        }
        if (done) {
            DatabaseHelper db = new DatabaseHelper(this);
            ContentValues v = new ContentValues();
            v.put("stream_id", item.id);
            v.put("title", item.title);
            v.put("image", item.imageUrl);
            v.put("container", container);
            v.put("url", file.getAbsolutePath());
            v.put("user_id", db.sharedPref.getUserId());
            // An empty type saves to download_movie; otherwise the type names the table.
            db.database.insert(item.type.isEmpty() ? "download_movie" : item.type, null, v);
        } else {
            file.delete();
        }
        // Posted to the main thread so the list change and stopSelf happen on the thread that
        // handles start commands.
        handler.post(() -> {
            downloads.remove(item);
            if (downloads.isEmpty()) stopSelf();
        });
    }

    @Override
    public void onDestroy() {
        isStopped = true;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
