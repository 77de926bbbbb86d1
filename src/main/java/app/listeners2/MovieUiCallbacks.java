/*
 * Dialog callback for a movie screen: the primary action reloads one content section chosen by
 * type, and the logout action returns to the users list.
 */
package app.listeners2;

import android.content.Intent;
import android.widget.Toast;

import latvtuya.appcom.R;

import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.MovieUiActivity;
import lantevik.streambox.utils.helper.LocalDataHelper;

public final class MovieUiCallbacks implements app.dialogs.ActionCallback, app.dialogs.LogoutAction,
        app.dialogs.LogoutCallback {

    public final MovieUiActivity activity;
    public final int type;

    public MovieUiCallbacks(MovieUiActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onPrimary() {
        // Only types 2 and 3 pick series and movies; 0, 1, 4 and any other value end in
        // loadLiveTv.
        switch (this.type) {
            case 0:
                activity.loadLiveTv();
                return;
            case 2:
                activity.loadSeries();
                return;
            case 3:
                activity.loadMovies();
                return;
            default:
                break;
        }
        activity.loadLiveTv();
    }

    @Override
    public void onLogout() {
        MovieUiActivity activity = this.activity;
        Intent intent = new Intent(activity, UsersListActivity.class);
        // A logged-in user has local data cleared and the logout flag set, then sees a toast.
        // Otherwise the users list opens with from set to app and the back stack kept.
        if (activity.prefs.isLogged()) {
            new LocalDataHelper(activity,0).clearData();
            activity.prefs.setLogout();
            // With NEW_TASK and CLEAR_TASK the back
            // stack is emptied before the users list opens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        }else {
            intent.putExtra("from", "app");
        }
        // Both paths start the users list and then finish this activity.
        activity.startActivity(intent);
        activity.finish();
    }
}
