/*
 * Drives the load of one home-screen section and the account refresh, acting as both the request
 * and the login callback. onStart shows the shared progress dialog and the section's overlay and
 * bar. onRequestResult closes the dialog, records or clears the section's last-load date under
 * HomeActivity.DATES[section], updates the auto-renew status and tells the user. On the first
 * start, each successful section 0 or 1 asks the activity to load the next section, so sections
 * load one after another. onLoginResult stores the refreshed session and marks the user signed in.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import al.Session;
import latvtuya.appcom.R;
import lantevik.streambox.activity.ui.HomeActivity;
import model.Credentials;
import zk.LoginCallback;
import zk.StatusCallback;

/**
 * Load of a theme home screen's section (0 live TV, 1 movies, 2 series) or, as 3, the account
 * refresh. On the first start the sections are loaded one after the other.
 */
public final class HomeLoadCallback implements StatusCallback, LoginCallback {

    public final HomeActivity activity;
    public final int section;

    public HomeLoadCallback(HomeActivity activity, int section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void onStart() {
        // The account refresh (3) shows no dialog or bar here, and no dialog is shown over a
        // finishing activity.
        if (section == 3 || activity.isFinishing()) {
            return;
        }
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
        activity.showOverlays(section, true);
        activity.bars[section].setVisibility(View.VISIBLE);
        activity.bars[section].setProgress(0);
    }

    @Override
    public void onRequestResult(String status, String message) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        String key = HomeActivity.DATES[section];
        // Status "1" is success. On failure, "3" shows the server's own message and any other
        // status shows the generic connection error.
        if (status.equals("1")) {
            activity.prefs.markDate(key);
            activity.animate(section, false);
            activity.updateAutoRenewStatus(false, key, false);
            Toast.makeText(activity, R.string.added_success, Toast.LENGTH_SHORT).show();
            // For example, when the first start loads section 0 successfully, this calls load(1)
            // and returns with initialLoad still true, so section 1's result can chain on to 2.
            // Section 2's success falls through and ends the chain.
            if (activity.initialLoad && section < 2) {
                activity.load(section + 1);
                return;
            }
        } else {
            activity.prefs.clearDate(key);
            activity.updateAutoRenewStatus(true, key, true);
            activity.bars[section].setVisibility(View.GONE);
            if (status.equals("3")) {
                Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, R.string.err_server_not_connected, Toast.LENGTH_SHORT).show();
            }
        }
        // Reached after any failure and after a success that does not chain, so a later single
        // reload never starts the sequence again.
        activity.initialLoad = false;
    }

    @Override
    public void onLoginResult(String status, Credentials credentials, Session session, String message) {
        // The session is only saved on status "1". Setting "islogged" through the same editor also
        // applies the session fields that saveSession already applied.
        if (!activity.isFinishing() && status.equals("1")) {
            activity.prefs.saveSession(credentials, session);
            ((SharedPreferences.Editor) activity.prefs.editor).putBoolean("islogged", true).apply();
        }
    }
}
