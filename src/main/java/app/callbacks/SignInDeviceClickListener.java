/*
 * Click handler for the device pairing screen, with its branch chosen by the action code given at
 * construction. Action 0 starts a QR scan, and action 1 sends the typed code with the stored
 * credentials as a pair_claim request handled by PairClaimListener with action 2. Action 2 resets
 * the screen, action 3 returns to the users list, and any other action opens the profile activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import ib.ScanOptions;

import latvtuya.appcom.R;

import lantevik.streambox.activity.OpenVPNProfileActivity;
import lantevik.streambox.activity.SignInDeviceActivity;
import lantevik.streambox.activity.UsersListActivity;

public final class SignInDeviceClickListener implements View.OnClickListener {

    private final SignInDeviceActivity activity;
    private final int action;

    public SignInDeviceClickListener(SignInDeviceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Builds scan options that list only the QR_CODE string, an optional prompt and
                // false values for the beep and orientation-lock keys, then passes them to the
                // activity's scan launcher.
                ScanOptions options = new ScanOptions();
                options.b = Arrays.asList(new String[]{"QR_CODE"});
                String prompt = activity.getString(R.string.pair_scan_prompt);
                if (prompt != null) options.a.put("PROMPT_MESSAGE", prompt);
                options.a.put("BEEP_ENABLED", Boolean.FALSE);
                options.a.put("SCAN_ORIENTATION_LOCKED", Boolean.FALSE);
                activity.scanLauncher.a(options);
                break;
            case 1:
                // The code is trimmed and upper-cased with Locale.ROOT, so the same input gives
                // the same text under any device locale; for example " ab12 " becomes "AB12". A
                // null text becomes the empty string, which shows the hint.
                String code = activity.codeInput.getText() != null ? activity.codeInput.getText().toString().trim().toUpperCase(Locale.ROOT) : "";
                if (code.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.pair_phone_code_hint), Toast.LENGTH_SHORT).show();
                } else if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                } else {
                    String userName = activity.credentials.getUserName();
                    String password = activity.credentials.getPassword();
                    String dnsBase = activity.credentials.getDnsBase();

                    // Only the user name is checked, so the password and DNS base go into the
                    // request as they are, even when null. This check comes before the progress
                    // view is shown, so a missing login leaves that view hidden.
                    if (userName == null || userName.isEmpty()) {
                        Toast.makeText(activity, activity.getString(R.string.pair_need_login), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    activity.progressView.setVisibility(View.VISIBLE);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("code", code);
                    params.put("user_name", userName);
                    params.put("user_password", password);
                    params.put("dns_base", dnsBase);
                    RequestTask requestTask = new RequestTask(
                            activity.api.buildRequest("pair_claim", params),
                            new PairClaimListener(activity, 2)
                    );
                    requestTask.execute();
                }
                break;
            case 2:
                activity.reset();
                break;
            case 3:
                Intent intent = new Intent(activity, UsersListActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                activity.startActivity(new Intent(activity, OpenVPNProfileActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("from", ""));
                activity.finish();
                break;
        }
    }
}
