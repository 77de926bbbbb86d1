/*
 * Shows a landscape OpenVPN help screen with a themed background and two buttons. Their actions
 * are chosen inside HelpButtonListener by the indices 0 and 1, and Back simply closes the screen.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.ViewCompat;

import app.callbacks.HelpButtonListener;
import app.callbacks.InsetsPaddingListener;

import display.ActivityHelper;

import display.ActivityUtils;

import latvtuya.appcom.R;

import app.helper.Checks;

import app.base.BaseActivity;

public class OpenVPNHelpActivity extends BaseActivity {

    public static final int NO_FLAG = 0;

    public String from = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vpn_help;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ActivityHelper.applyTheme(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(29));

        // The "from" extra is stored in the form the sibling OpenVPN screens also read it.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }

        ActivityUtils.setupWindow(this);
        ActivityUtils.setupSystemBars(this);

        // The background drawable comes from Checks.getThemeBackground, so it follows the theme
        // currently selected in the app.
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));

        ((TextView) findViewById(R.id.tv_help_title)).setText(R.string.openvpn_help_title);
        // The index given to HelpButtonListener selects the action: 0 for the setup button and 1
        // for the get-app button.
        findViewById(R.id.btn_openvpn_help_open_setup).setOnClickListener(new HelpButtonListener(this, 0));
        findViewById(R.id.btn_openvpn_help_get_app).setOnClickListener(new HelpButtonListener(this, 1));

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
