/*
 * Routes clicks on PlaylistActivity menu items to other screens, chosen by an integer type fixed
 * at construction. Types 0, 1, 3 and 4 open notifications, downloads, settings and multiple
 * screens. Type 2 shows a picker that reports to an EventDispatcher of type 21. Type 5 opens live
 * TV and any other value opens movies, both in playlist mode.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialogs.DialogHelper;
import app.listeners.EventDispatcher;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.PlaylistActivity;
import lantevik.streambox.activity.SettingActivity;

public final class PlaylistMenuClickListener implements View.OnClickListener {

    public final int type;
    public final PlaylistActivity activity;

    public PlaylistMenuClickListener(PlaylistActivity playlistActivity, int i) {
        this.type = i;
        this.activity = playlistActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        PlaylistActivity playlistActivity = this.activity;
        switch (i) {
            case 0:
                playlistActivity.startActivity(new Intent(playlistActivity, NotificationsActivity.class));
                return;
            case 1:
                playlistActivity.startActivity(new Intent(playlistActivity, DownloadActivity.class));
                return;
            case 2:
                DialogHelper.showPicker(
                        playlistActivity,
                        new EventDispatcher(playlistActivity, 21)
                );
                return;
            case 3:
                playlistActivity.startActivity(new Intent(playlistActivity, SettingActivity.class));
                return;
            case 4:
                playlistActivity.startActivity(new Intent(playlistActivity, MultipleScreenActivity.class));
                return;
            case 5:
                Intent intent = new Intent(playlistActivity, LiveTvActivity.class);
                // The pageType extra is "playlist", the same string the LiveTv handlers compare
                // pageType against.
                intent.putExtra("pageType", "playlist");
                playlistActivity.startActivity(intent);
                return;
            // Types 6 and above, as well as negative types, open MovieActivity with the same
            // playlist extra as type 5.
            default:
                Intent movieIntent = new Intent(playlistActivity, MovieActivity.class);
                movieIntent.putExtra("pageType", "playlist");
                playlistActivity.startActivity(movieIntent);
                return;
        }
    }
}
