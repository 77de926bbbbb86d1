/*
 * Collects the account name, server URL, user and password, checks them, and hands a new UserItem
 * to a SportsFetchTask for the server. The from extra only chooses the title and the account type
 * stored in the item, stream or xui. The login-type list holds one custom-URL option, whose
 * selection goes to an EventDispatcher, and the eye button is handled by a ClickDispatcher.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import al.LoginOption;
import app.account.SportsFetchTask;
import app.actions.UserLoader;
import app.base.BaseActivity;
import app.helper.Checks;
import app.items.UserItem;
import app.listeners.EventDispatcher;
import app.store.PreferenceStore;
import app.ui.ClickDispatcher;
import app.ui2.SelectableListAdapter;
import app.utils.CryptoUtils;
import latvtuya.appcom.R;

// Sign-in to an IPTV panel: Xtream Codes ("from" xtream) or 1 Stream ("from" stream) with a name,
// the server URL, user and password; the account joins the users list and its home opens.
public class SignInActivity extends BaseActivity {

    public boolean isPasswordVisible = false;
    public EditText passwordInput, urlInput;
    public View urlLayout;
    public SelectableListAdapter loginTypeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        // Calling equals on the literal handles a missing extra: no "from" means the Xtream Codes
        // title and the xui type.
        boolean stream = "stream".equals(getIntent().getStringExtra("from"));
        ((TextView) findViewById(R.id.tv_login_title)).setText(stream ? R.string._1_stream : R.string.login_with_xtream_codes);

        EditText nameInput = findViewById(R.id.et_any_name);
        EditText userInput = findViewById(R.id.et_user_name);
        passwordInput = findViewById(R.id.et_login_password);
        urlInput = findViewById(R.id.et_url);
        urlLayout = findViewById(R.id.ll_url);
        View visibility = findViewById(R.id.iv_visibility);
        visibility.setOnClickListener(new ClickDispatcher(6, this, visibility));

        ArrayList<LoginOption> loginTypes = new ArrayList<>();
        loginTypes.add(new LoginOption(getString(R.string.signin_custom_url)));
        RecyclerView loginTypeList = findViewById(R.id.rv_login_type);
        loginTypeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        loginTypeAdapter = new SelectableListAdapter(this, loginTypes, new EventDispatcher(this, 31));
        loginTypeList.setAdapter(loginTypeAdapter);

        findViewById(R.id.ll_btn_login).setOnClickListener(view -> {
            // Fields are checked in this order, and the first empty one gets the error and focus
            // before the handler stops. Each field's old error is cleared only when the loop
            // reaches it.
            EditText[] fields = {nameInput, urlInput, userInput, passwordInput};
            for (EditText field : fields) {
                field.setError(null);
                // Text that is only whitespace counts as empty because it is trimmed first.
                if (TextUtils.isEmpty(field.getText().toString().trim())) {
                    field.setError(CryptoUtils.formatError(getString(R.string.err_cannot_empty)));
                    field.requestFocus();
                    return;
                }
            }
            // Connectivity is checked only after every field passes, so a form error is reported
            // before a network error.
            if (!NetworkUtils.isConnected(this)) {
                Toast.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                return;
            }
            String name = nameInput.getText().toString().trim(), url = urlInput.getText().toString().trim();
            // The password is not trimmed, unlike the other fields, so leading or trailing spaces
            // stay part of it.
            String user = userInput.getText().toString().trim(), pass = passwordInput.getText().toString();
            // The item is built with a null first value; the type is "stream" or "xui" according
            // to the extra.
            UserItem item = new UserItem(null, name, stream ? "stream" : "xui", url, user, pass);
            // The user and password are combined by CryptoUtils.buildKey. The store receives code
            // 11, a UserLoader for the chosen name, the item and true.
            new SportsFetchTask(new PreferenceStore(11, this, new UserLoader(this, name), item, true), url, CryptoUtils.buildKey(user, pass)).execute();
        });
    }
}
