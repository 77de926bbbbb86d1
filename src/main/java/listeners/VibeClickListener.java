package listeners;

import android.content.Intent;
import android.view.View;

import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.ui.VibeUIActivity;

/**
 * Buttons of the Vibe home screen: 0 to 2 show the pager's page of the same number (movies,
 * series, live), 3 opens the profile and any other kind the notifications.
 */
public final class VibeClickListener implements View.OnClickListener {

    public final VibeUIActivity activity;
    public final int kind;

    public VibeClickListener(VibeUIActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 to 2 must be pages that exist in the pager. Every kind above 3 opens
        // notifications.
        if (kind < 3) {
            activity.pager.setCurrentItem(kind);
        } else {
            activity.startActivity(new Intent(activity, kind == 3 ? ProfileActivity.class : NotificationsActivity.class));
        }
    }
}
