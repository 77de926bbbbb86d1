/*
 * Handles the result of the gift card lead request for GiftCardActivity. onStart shows the
 * progress dialog. onResult then schedules a retry, shows an error, starts a login for a returned
 * user id, or records a renewal and either restarts the app or returns to the user list.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import latvtuya.appcom.R;

import app.account.AccountCallback;
import app.account.SportsFetchTask;
import app.actions.ActionRunnable;
import app.config.AppConfig;
import app.helper.Checks;
import app.listeners.AccountHandler;
import app.tasks.LoginTaskCallback;
import app.utils.CryptoUtils;

import lantevik.streambox.activity.GiftCardActivity;
import lantevik.streambox.activity.UsersListActivity;

public final class GiftCardLeadCallback implements AccountCallback {
    public final GiftCardActivity activity;

    public GiftCardLeadCallback(GiftCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String status, String msg, String message, String username, String userId, String host, String password, String expDate) {
        GiftCardActivity activity = this.activity;
        // Results that arrive after the activity has begun finishing are dropped, leaving its
        // dialog and views untouched.
        if (activity.isFinishing()) return;

        // A failed request is retried once after 1.5 s
        if (!status.equals("1") && activity.retryCount < 1) {
            // retryCount is kept on the activity, so once it reaches 1, later failures go straight
            // to the error path; the dialog stays open during the wait.
            activity.retryCount++;
            new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 27), 1500);
        } else {
            activity.progressDialog.dismiss();
            // A status of "1" with msg "0" is still treated as a failure.
            if (!status.equals("1") || msg.equals("0")) {
                if (message == null || message.isEmpty()) message = activity.getString(R.string.err_server_not_connected);
                Toasty.makeText(activity, Boolean.TRUE, message, Toast.LENGTH_SHORT);
            } else {
                // A non-empty user id leads to a login through SportsFetchTask, using the password
                // and a value CryptoUtils.encode builds from the id and host.
                if (userId != null && !userId.isEmpty()) {
                    AccountHandler callback = new AccountHandler(activity, userId);
                    new SportsFetchTask(new LoginTaskCallback(activity, callback, userId, host, password, username, 5), password, CryptoUtils.encode(userId, host)).execute();
                } else {
                    // An absent, empty or "0" expiry leaves the stored exp_date as it was.
                    if (expDate != null && !expDate.isEmpty() && !expDate.equals("0")) {
                        SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.prefs.editor;
                        editor.putString("exp_date", expDate.isEmpty() ? "0" : expDate);
                        editor.apply();
                    }
                    if (message == null || message.isEmpty()) message = activity.getString(R.string.giftcard_renewed);
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    // A logged-in user gets a reload flag and an app restart; otherwise the user
                    // list is opened over a cleared stack and this screen closes.
                    if (activity.prefs.isLoggedIn()) {
                        AppConfig.shouldReload = Boolean.TRUE;
                        Checks.restartApp(activity);
                    } else {
                        Intent intent = new Intent(activity, UsersListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            }
        }
    }

    @Override
    public final void onStart() {
        GiftCardActivity activity = this.activity;
        // Checking first keeps a repeated onStart from calling show on a dialog that is already
        // visible.
        if (!activity.progressDialog.isShowing()) activity.progressDialog.show();
    }
}
