/*
 * Handles device-pairing answers for SignInDeviceActivity by kind. Kind 0 shows the new code and
 * starts polling. Each poll posts a pair_status request after 5 s, and its answer goes to a new
 * kind 1 listener, which either signs in with the returned account or polls again with the code on
 * screen. Kind 2 reports a claim made with this device's account.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import app.account.AccountCallback;
import app.account.SportsFetchTask;
import app.listeners.AccountHandler;
import app.prefs.PreferenceStore;
import app.tasks.LoginTaskCallback;
import app.utils.CryptoUtils;
import lantevik.streambox.activity.SignInDeviceActivity;
import latvtuya.appcom.R;

// Pairing answers for SignInDeviceActivity: kind 0 this device's new code (shown, then asked after
// every 5 s), 1 whether that code was claimed (the account handed over is signed in), 2 the claim of
// another device's code with this device's account.
public final class PairClaimListener implements AccountCallback {
    public final SignInDeviceActivity activity;
    public final int kind;

    public PairClaimListener(SignInDeviceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(String responseCode, String success, String msg, String userType, String userName, String userPassword, String dnsBase, String expDate) {
        SignInDeviceActivity a = activity;
        // Answers that reach a finishing screen are dropped, which also ends the polling chain.
        if (a.isFinishing()) return;
        boolean ok = "1".equals(responseCode) && "1".equals(success);
        if (kind == 0) {
            a.pairCodeText.setText(ok ? msg : a.getString(R.string.err_server_not_connected));
            if (ok) poll(msg);
        } else if (kind == 1) {
            if (ok && !userName.isEmpty()) {
                new SportsFetchTask(new LoginTaskCallback(a, new AccountHandler(a, userName), userName, userPassword, dnsBase, userType, 1),
                        dnsBase, CryptoUtils.buildKey(userName, userPassword)).execute();
            } else {
                // Not yet claimed: the displayed code, set by kind 0, is polled again.
                poll(a.pairCodeText.getText().toString());
            }
        } else {
            a.progressView.setVisibility(View.GONE);
            if (ok) {
                // is_linked is stored only on success. The toast prefers the server's message,
                // else a success or connection-error string.
                a.getSharedPreferences(PreferenceStore.FILE, Context.MODE_PRIVATE).edit().putBoolean("is_linked", true).apply();
                a.codeInput.setText("");
            }
            Toast.makeText(a, !msg.isEmpty() ? msg : a.getString(ok ? R.string.pair_claim_done : R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    private void poll(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        // The request is built 5000 ms later on activity.handler, and each poll creates its own
        // kind 1 listener.
        activity.handler.postDelayed(() -> new RequestTask(activity.api.buildRequest("pair_status", params),
                new PairClaimListener(activity, 1)).execute(), 5000);
    }
}
