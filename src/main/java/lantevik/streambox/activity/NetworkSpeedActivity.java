/*
 * Measures download speed by fetching the server's get_live_streams response on a background
 * thread. The URL joins the stored server URL, "player_api.php?", the key built from the username
 * and password, and the action. Only the reading of the body is timed, and the formatted speed, or
 * an error text, is posted back to the UI thread.
 */
package lantevik.streambox.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;

import app.callbacks.InsetsPaddingListener;
import app.prefs.PreferenceStore;
import app.utils.CryptoUtils;

import latvtuya.appcom.R;

import s0.x_2;

/**
 * Network speed test: times the download of the server's live channel list and shows the speed
 * in Mbit/s.
 */
public class NetworkSpeedActivity extends PageActivity {

    /**
     * Two decimal places, so 10 becomes "10.00".
     */
    public static final DecimalFormat formatter = new DecimalFormat("0.00");

    public TextView speedText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_speed;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(25);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        speedText = findViewById(R.id.tv_speed);
        speedText.setText(R.string.please_wait_a_minute);
        PreferenceStore prefs = new PreferenceStore(this, 2);
        String url = prefs.getServerUrl() + "player_api.php?" + CryptoUtils.buildKey(prefs.getUserName(), prefs.getPassword())
                + "&action=get_live_streams";
        new Thread(() -> {
            String result;
            try (InputStream in = new URL(url).openStream()) {
                // The clock starts after openStream has connected, so setting up the connection
                // falls outside the timing.
                long start = SystemClock.elapsedRealtime();
                long bytes = in.readAllBytes().length;
                // Clamped to at least 1 ms, so a read that finishes within one tick never divides
                // by zero.
                long millis = Math.max(1, SystemClock.elapsedRealtime() - start);
                // bytes*8/1000 gives kilobits, and kilobits per millisecond equals megabits per
                // second. For example, 2,500,000 bytes in 2000 ms is 20,000 kbit, which gives
                // 10.00 Mbit/s.
                result = formatter.format(bytes * 8 / 1000.0 / millis) + " Mbit/s";
            } catch (Exception e) {
                // Any failure, from a malformed URL to a dropped read, shows the same
                // not-connected message.
                result = getString(R.string.err_server_not_connected);
            }
            // A final copy of the result for the UI-thread lambda.
            String text = result;
            runOnUiThread(() -> speedText.setText(text));
        }).start();
    }
}
