/*
 * Sets up the landscape activation-code screen: an input for the code, an AppDataHelper for
 * requests, and three buttons. The clicks of all three go to one SignInCodeClickListener class,
 * told apart by index.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;

import app.base.BaseActivity;
import app.callbacks.SignInCodeClickListener;
import app.helper.Checks;
import lantevik.streambox.utils.helper.AppDataHelper;
import latvtuya.appcom.R;

// Sign-in with an activation code the back office exchanges for an account.
public class SignInCodeActivity extends BaseActivity {

    public EditText codeInput;
    public AppDataHelper api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        api = new AppDataHelper((Context) this);
        codeInput = findViewById(R.id.et_code);
        // The array order sets the listener index: 0 login, 1 users, 2 VPN. Reordering it changes
        // what each button does.
        int[] buttons = {R.id.ll_btn_login, R.id.ll_btn_users, R.id.ll_btn_vpn};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new SignInCodeClickListener(this, i));
        }
    }
}
