/*
 * Runnable for the OpenVPN screen with two roles chosen by type. Any non-zero type runs on a
 * worker thread, downloads the config from url into activity.ovpnConfig and posts a type 0
 * instance to the UI thread, or posts an error toast on failure. Type 0 shows a toast, saves the
 * profile and connects.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import latvtuya.appcom.R;

import lantevik.streambox.activity.OpenVPNActivity;

public final class OpenVPNFetchRunnable implements Runnable {
    public final int type;
    public final OpenVPNActivity activity;
    public final String url;
    public final String user;
    public final String fileName;

    public OpenVPNFetchRunnable(OpenVPNActivity activity, String url, String user, String fileName, int i) {
        this.type = i;
        this.activity = activity;
        this.url = url;
        this.user = user;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        int i = type;
        OpenVPNActivity activity = this.activity;
        String url = this.url;
        String user = this.user;
        String fileName = this.fileName;

        switch (i) {
            case 0:
                // Runs on the UI thread once the configuration has been downloaded
                Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.msg_vpn_config_ready), Toast.LENGTH_LONG);
                // The config text is left in ovpnConfig by the download branch before this runs.
                activity.saveProfile(url, user, activity.ovpnConfig, fileName);
                activity.connectVpn(activity.ovpnConfig, url, user);
                break;

            default:
                HttpURLConnection connection = null;
                try {
                    URL fileUrl = new URL(url);
                    connection = (HttpURLConnection) fileUrl.openConnection();
                    // Timeouts of 15 s to connect and 20 s per read bound how long the worker
                    // thread can hang.
                    connection.setConnectTimeout(15_000);
                    connection.setReadTimeout(20_000);
                    connection.setRequestMethod("GET");
                    connection.connect();

                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        // A non-200 code is passed with 3 to VpnFileErrorToast on the UI thread,
                        // and ovpnConfig is left unchanged.
                        activity.runOnUiThread(new e2.VpnFileErrorToast(connection.getResponseCode(), 3, activity));
                    } else {
                        try (InputStream input = connection.getInputStream()) {
                            activity.ovpnConfig = OpenVPNActivity.readStream(input);
                        }
                        // The arguments rotate: the new instance's url, user and fileName fields
                        // get this one's user, fileName and url.
                        activity.runOnUiThread(new OpenVPNFetchRunnable(activity, user, fileName, url, 0));
                    }

                } catch (Exception e) {
                    // Any exception, including a malformed URL, ends in the type 2 fetch-error
                    // toast.
                    activity.runOnUiThread(new OpenVPNToastRunnable(activity, 2));
                } finally {
                    // Disconnect runs on every path, after the stream has already been closed.
                    if (connection != null) connection.disconnect();
                }
                break;
        }
    }
}
