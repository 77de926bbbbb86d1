// Stand-in for the OpenVPN client: asks for VPN consent and keeps the profile it runs with.
package rl;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.widget.Toast;

import latvtuya.appcom.R;

public final class VpnHelper {
    public static String config, user, password;

    public static void startVpn(Activity activity, String ovpn, String user, String pass) {
        // prepare returns null once consent is given; otherwise its screen is started but not
        // awaited.
        Intent consent = VpnService.prepare(activity);
        if (consent != null) {
            activity.startActivity(consent);
        }
        // The profile is saved even while consent is still pending.
        config = ovpn;
        VpnHelper.user = user;
        password = pass;
        Toast.makeText(activity, R.string.msg_vpn_config_ready, Toast.LENGTH_SHORT).show();
    }
}
