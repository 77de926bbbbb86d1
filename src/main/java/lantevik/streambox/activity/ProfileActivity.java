/*
 * Shows the signed-in account's details from PreferenceStore in landscape: profile name, active
 * and maximum connections, expiry, user name, a message and a status badge. Values are read once
 * in onCreate and are not refreshed while the screen stays open. A pair-link button appears only
 * while DeviceLinker reports the device as not linked. Back finishes the screen, Home calls
 * Checks.showMenu, and on TV boxes the on-screen back arrow is hidden.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.InsetsListener;
import app.callbacks.ProfileButtonListener;

import com.bumptech.glide.e_2;

import device.DeviceLinker;

import display.ActivityHelper;

import display.ActivityUtils;

import latvtuya.appcom.R;

import app.prefs.PreferenceStore;

import app.helper.Checks;

import app.base.BaseActivity;

public class ProfileActivity extends BaseActivity {

    public static final int NO_FLAG = 0;

    public PreferenceStore userSession;

    public TextView profileNameView;
    public TextView activeConnectionsView;
    public TextView cardExpiryView;
    public TextView cardAnyNameView;
    public TextView profileNoteView;
    public TextView activeView;
    public TextView activeNoneView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ActivityHelper.applyTheme(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(3));

        ActivityUtils.setupWindow(this);
        ActivityUtils.setupSystemBars(this);

        // Mode 2 matches PlaylistActivity, so this screen shows the same session that the home
        // screen greets.
        userSession = new PreferenceStore(this, 2);

        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ProfileButtonListener(this, 0));

        // TV boxes rely on the remote's Back key, which onKeyDown handles, instead of the
        // on-screen back arrow.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        View pairLinkButton = findViewById(R.id.btn_pair_link);

        // When the device is already linked the button is hidden and no click listener is
        // attached.
        if (DeviceLinker.isLinked(this)) {
            pairLinkButton.setVisibility(View.GONE);
        } else {
            pairLinkButton.setVisibility(View.VISIBLE);
            pairLinkButton.setOnClickListener(new ProfileButtonListener(this, 1));
        }

        profileNameView = findViewById(R.id.tv_profile_name);
        activeConnectionsView = findViewById(R.id.tv_active_connections);
        cardExpiryView = findViewById(R.id.tv_card_expiry);
        cardAnyNameView = findViewById(R.id.card_any_name);
        profileNoteView = findViewById(R.id.tv_profile_note);
        activeView = findViewById(R.id.tv_active);
        activeNoneView = findViewById(R.id.tv_active_none);

        profileNameView.setText(userSession.getProfileName());
        // Shown as "active / max", for example 2 active of 5 allowed gives "2 / 5".
        String setConn = userSession.getActiveCons() +" / "+ userSession.getMaxConnections();
        activeConnectionsView.setText(setConn);
        // The stored expiry value goes through e_2.i before it is displayed.
        String dateStr = e_2.i(userSession.getExpiryDate());
        cardExpiryView.setText(dateStr);
        cardAnyNameView.setText(userSession.getUserName());
        profileNoteView.setText(userSession.getMessage());

        // Only the exact, case-sensitive string "Active" shows the active badge; any other status
        // shows the second badge.
        if (userSession.getStatus().equals("Active")) {
            activeView.setVisibility(View.VISIBLE);
            activeNoneView.setVisibility(View.GONE);
        } else {
            activeView.setVisibility(View.GONE);
            activeNoneView.setVisibility(View.VISIBLE);
            // The status text is shown as stored, so the user sees the reason the account is not
            // active.
            activeNoneView.setText(userSession.getStatus());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both keys are consumed on key-down, so the default handling for Back and Home never runs
        // here.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }else if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_HOME)) {
            Checks.showMenu(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
