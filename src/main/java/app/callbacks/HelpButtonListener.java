/*
 * Routes the OpenVPN help screen's two buttons by the type given at construction: type 0 returns
 * to the VPN setup screen and closes help, and any other type opens the OpenVPN store listing.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lantevik.streambox.activity.OpenVPNActivity;
import lantevik.streambox.activity.OpenVPNHelpActivity;

// The OpenVPN help screen's buttons: 0 goes back to the VPN setup screen, 1 opens the OpenVPN
// app's store page.
public final class HelpButtonListener implements View.OnClickListener {
    private final OpenVPNHelpActivity activity;
    private final int type;

    public HelpButtonListener(OpenVPNHelpActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            // With FLAG_ACTIVITY_CLEAR_TOP, an OpenVPNActivity already in the back stack is reused
            // and the activities above it are removed, instead of a new one being stacked.
            activity.startActivity(new Intent(activity, OpenVPNActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.openvpn.openvpn")));
        }
    }
}
