/*
 * Routes ProfileActivity's button clicks by the kind given at construction: kind 0 closes the
 * screen, and any other value starts SignInDeviceActivity on top of it.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.SignInDeviceActivity;

// ProfileActivity's buttons: 0 goes back, any other kind opens device pairing.
public final class ProfileButtonListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int kind;

    public ProfileButtonListener(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            // The profile stays in the back stack, so leaving pairing returns here.
            activity.startActivity(new Intent(activity, SignInDeviceActivity.class));
        }
    }
}
