/*
 * Reacts to the Halloween screen's dialogs. onFailure chooses a section loader by mode, and
 * onLogout signs the user out and opens the user list. The listeners pick the mode to match the
 * date key their confirm dialog names, so onFailure reloads that same section. The logout dialog
 * gets mode 0.
 */
package app.listeners2;

import android.content.Intent;
import android.widget.Toast;

import latvtuya.appcom.R;

import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;

import lantevik.streambox.utils.helper.LocalDataHelper;

import app.dialogs.ActionCallback;
import app.dialogs.LogoutAction;
import app.dialogs.LogoutCallback;

public final class HalloweenCallback implements LogoutAction, ActionCallback, LogoutCallback {
    public final HalloweenActivity activity;
    public final int mode;

    public HalloweenCallback(HalloweenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onFailure() {
        // Modes the listeners pass map as follows: 2 and 4 give live TV, 3 and 5 give movies, and
        // 6, 7 and 0 fall to series.
        switch (mode) {
            case 3:
            case 5:
                activity.loadMovies();
                break;

            case 1:
                activity.loadLiveTv();
                break;

            case 2:
            case 4:
                activity.loadLiveTv();
                break;

            case 6:
            default:
                activity.loadSeries();
                break;
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        // Only when logged in are the local data and stored user cleared and the task stack
        // replaced. Otherwise the list opens with from set to app on top of the stack. Both paths
        // finish this screen.
        if (activity.preferences.isLoggedIn()) {
            LocalDataHelper dbHelper = new LocalDataHelper(activity, 0);
            dbHelper.clearData();

            activity.preferences.clearUser();

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
