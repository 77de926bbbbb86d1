package e2;

import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import lantevik.streambox.activity.OpenVPNActivity;
import latvtuya.appcom.R;

// Run on the UI thread of a screen with a server status code; kind 3: the VPN screen's config
// download failed with that code.
public final class VpnFileErrorToast implements Runnable {
    private final int code;
    private final OpenVPNActivity activity;

    public VpnFileErrorToast(int code, int kind, OpenVPNActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The code is added in brackets: code 404 shows the message followed by "(404)".
        Toasty.makeText(activity, true, activity.getString(R.string.err_fetching_vpn_file) + " (" + code + ")", Toast.LENGTH_SHORT);
    }
}
