/*
 * Shows one of three toasts for the OpenVPN screen, picked by type: 0 gives a success message, 1
 * an invalid-file message, and any other value a fetch-error message. Only the last passes true to
 * Toasty.makeText. OpenVPNFetchRunnable posts type 2 when a download fails.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import latvtuya.appcom.R;

import lantevik.streambox.activity.OpenVPNActivity;

public final class OpenVPNToastRunnable implements Runnable {
    public final int type;
    public final OpenVPNActivity activity;

    public OpenVPNToastRunnable(OpenVPNActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = type;
        switch (i) {
            case 0:
                Toasty.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_LONG);
                break;

            case 1:
                Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), Toast.LENGTH_SHORT);
                break;

            default:
                Toasty.makeText(activity, true, activity.getString(R.string.err_fetching_vpn_file), Toast.LENGTH_SHORT);
                break;
        }
    }
}
