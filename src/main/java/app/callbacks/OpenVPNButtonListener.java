/*
 * Dispatches the OpenVPN setup screen's buttons by the type given at construction: two toggles
 * between the file and URL input panels, a connect action, a file picker, back, help and a
 * fallback to the user list. Connect validates the credentials. In URL mode it hands the download
 * to OpenVPNFetchRunnable on a new thread; in file mode it uses the config text already held in
 * ovpnConfig. fromSource decides whether back and help simply finish or rebuild the navigation
 * stack.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import latvtuya.appcom.R;

import app.utils.CryptoUtils;
import lantevik.streambox.activity.OpenVPNActivity;
import lantevik.streambox.activity.OpenVPNHelpActivity;
import lantevik.streambox.activity.OpenVPNProfileActivity;
import lantevik.streambox.activity.UsersListActivity;

public final class OpenVPNButtonListener implements View.OnClickListener {
    public final int type;
    public final OpenVPNActivity activity;

    public OpenVPNButtonListener(OpenVPNActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = type;
        OpenVPNActivity vpnActivity = activity;

        switch (i) {
            case 0:
                vpnActivity.findViewById(R.id.ll_browse).setVisibility(View.VISIBLE);
                vpnActivity.findViewById(R.id.ll_url).setVisibility(View.GONE);
                break;

            case 1:
                vpnActivity.findViewById(R.id.ll_browse).setVisibility(View.GONE);
                vpnActivity.findViewById(R.id.ll_url).setVisibility(View.VISIBLE);
                break;

            case 2:
                // Old errors are cleared first, so getError below reflects only this attempt.
                vpnActivity.userNameInput.setError(null);
                vpnActivity.passwordInput.setError(null);

                String user = vpnActivity.userNameInput.getText().toString();
                String pass = vpnActivity.passwordInput.getText().toString();
                String url = vpnActivity.urlInput.getText().toString();

                boolean cancel = false;
                View focusView = null;

                if (TextUtils.isEmpty(pass)) {
                    vpnActivity.passwordInput.setError(CryptoUtils.toErrorText(vpnActivity.getString(R.string.err_cannot_empty)));
                    focusView = vpnActivity.passwordInput;
                    cancel = true;
                } else if (pass.endsWith(" ")) {
                    vpnActivity.passwordInput.setError(CryptoUtils.toErrorText(vpnActivity.getString(R.string.err_pass_end_space)));
                    focusView = vpnActivity.passwordInput;
                    cancel = true;
                }

                if (TextUtils.isEmpty(user)) {
                    vpnActivity.userNameInput.setError(CryptoUtils.toErrorText(vpnActivity.getString(R.string.err_cannot_empty)));
                    focusView = vpnActivity.userNameInput;
                    cancel = true;
                }

                // Because the username check runs last, focus is re-picked with the password error
                // first: with both fields empty, focus moves from the username back to the
                // password.
                if (cancel) {
                    if (vpnActivity.passwordInput.getError() != null) {
                        focusView = vpnActivity.passwordInput;
                    } else if (vpnActivity.userNameInput.getError() != null) {
                        focusView = vpnActivity.userNameInput;
                    }
                }

                // The URL is required only while its panel is visible, and an earlier error keeps
                // the focus, password first.
                if (vpnActivity.urlInput.isShown() && TextUtils.isEmpty(url)) {
                    vpnActivity.urlInput.setError(CryptoUtils.toErrorText(vpnActivity.getString(R.string.err_cannot_empty)));
                    if (vpnActivity.passwordInput.getError() != null) {
                        focusView = vpnActivity.passwordInput;
                    } else if (focusView == null) {
                        focusView = vpnActivity.urlInput;
                    }
                    cancel = true;
                }

                if (cancel && focusView != null) {
                    focusView.requestFocus();
                } else if (vpnActivity.urlInput.isShown()) {
                    // url, user and pass fill the url, user and fileName slots;
                    // OpenVPNFetchRunnable rotates them before saving and connecting.
                    Thread thread = new Thread(new OpenVPNFetchRunnable(vpnActivity, url, user, pass, 1));
                    thread.start();
                } else if (!vpnActivity.ovpnConfig.isEmpty()) {
                    vpnActivity.saveProfile(user, pass, vpnActivity.ovpnConfig, vpnActivity.getString(R.string.ovpn_file));
                    vpnActivity.connectVpn(vpnActivity.ovpnConfig, user, pass);
                } else {
                    Toasty.makeText(vpnActivity, Boolean.TRUE, vpnActivity.getString(R.string.err_vpn_config_missing), Toast.LENGTH_SHORT);
                }
                break;

            case 3:
                // The browse button is given its focused background when the picker is launched.
                vpnActivity.browseButton.setBackgroundResource(R.drawable.focused_btn_primary);

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // The wildcard type lets the chooser open, while EXTRA_MIME_TYPES narrows the list
                // to OpenVPN profiles and plain text.
                intent.setType("*/*");
                String[] mimeTypes = {"application/x-openvpn-profile", "text/plain"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                vpnActivity.filePickerLauncher.a(
                        Intent.createChooser(intent, "Select VPN Configuration File")
                );
                break;

            case 4:
                // When the screen was opened from inside the app, back just finishes; otherwise
                // the profile list is opened over a cleared stack.
                if (vpnActivity.fromSource.equals("app")) {
                    vpnActivity.finish();
                } else {
                    intent = new Intent(vpnActivity, OpenVPNProfileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    vpnActivity.startActivity(intent);
                    vpnActivity.finish();
                }
                break;

            case 5:
                intent = new Intent(vpnActivity, OpenVPNHelpActivity.class);

                // From inside the app, help keeps this screen underneath and is told its origin;
                // from elsewhere it clears the stack and this screen finishes.
                if (vpnActivity.fromSource.equals("app")) {
                    intent.putExtra("from", "app");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }


                vpnActivity.startActivity(intent);

                if (!vpnActivity.fromSource.equals("app")) {
                    vpnActivity.finish();
                }
                break;

            // Any other type returns to the user list and closes this screen.
            default:
                intent = new Intent(vpnActivity, UsersListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                vpnActivity.startActivity(intent);
                vpnActivity.finish();
                break;
        }
    }
}
