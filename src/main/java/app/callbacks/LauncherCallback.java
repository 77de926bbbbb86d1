package app.callbacks;

import app.account.AccountCallback;
import lantevik.streambox.activity.LauncherActivity;
import latvtuya.appcom.R;

// The start-up licence check's answer for LauncherActivity: onConnected when the back office
// accepted the app, onError with its message when it refused, an empty error (retry) without answer.
public final class LauncherCallback implements AccountCallback {
    public final LauncherActivity activity;

    /**
     * kind is not kept.
     */
    public LauncherCallback(LauncherActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.onStartPairing();
    }

    @Override
    public void onResult(String responseCode, String success, String msg, String userType, String userName, String userPassword, String dnsBase, String expDate) {
        // An answer that arrives after the screen started finishing is dropped.
        if (activity.isFinishing()) return;
        // Any response code other than "1" means no answer, and the empty message makes the screen
        // retry.
        if (!"1".equals(responseCode)) {
            activity.onError("");
        } else if ("1".equals(success)) {
            activity.onConnected();
        } else {
            // An empty refusal message falls back to the generic text. msg must not be null.
            activity.onError(msg.isEmpty() ? activity.getString(R.string.err_unauthorized_access) : msg);
        }
    }
}
