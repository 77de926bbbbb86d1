/*
 * Lets the user type a user name and password, pick an OpenVPN config file through the system
 * picker, and either store it as a VPN profile or start a connection. A picked file goes through
 * filePickerLauncher into readUri. Its text is kept in ovpnConfig and passed, with whatever the
 * two input fields hold at that moment, to saveProfile, which writes through the AppDataHelper
 * created in onCreate. The seven clickable views are wired to OpenVPNButtonListener with indices 0
 * to 6, so that listener decides what each one does.
 */
package lantevik.streambox.activity;

import model.VpnProfile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.material.Toasty;

import app.callbacks.InsetsPaddingListener;
import app.callbacks.OpenVPNButtonListener;

import display.ActivityHelper;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import latvtuya.appcom.R;

import lantevik.streambox.utils.helper.AppDataHelper;

import app.helper.Checks;

import app.base.BaseActivity;

public class OpenVPNActivity extends BaseActivity {

    public static final int ZERO_CODE = 0;
    public EditText userNameInput;
    public EditText passwordInput;
    public EditText urlInput;
    public AppDataHelper profileStore;
    public TextView browseButton;
    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * which the Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled pick or a result without an Intent ends quietly, with no message to
                // the user.
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
                    return;
                }

                Uri selectedUri = result.getData().getData();
                if (selectedUri == null) {
                    return;
                }

                try {
                    // ovpnConfig is assigned even when saveProfile then skips saving, for example
                    // because the file was empty.
                    String ovpnContent = ovpnConfig = readUri(selectedUri);
                    // This can be null for some URIs; saveProfile then substitutes the "unknown
                    // source" string.
                    String sourceName = selectedUri.getLastPathSegment();
                    // The credentials are read from the fields when the picker returns, so they
                    // must be filled in before browsing to be stored with the profile.
                    saveProfile(
                            userNameInput.getText().toString(), passwordInput.getText().toString(), ovpnContent, sourceName
                    );
                } catch (IOException e) {
                    // Only read failures are reported here, with the exception message put into
                    // the toast text.
                    Toasty.makeText(this, Boolean.FALSE, getString(R.string.vpn_import_failed, e.getMessage()), Toast.LENGTH_SHORT);
                }
            }
    );

    /**
     * Reads line by line and appends "\n" after each line, so CRLF or CR endings become LF and a
     * trailing newline is always added: "a\r\nb" becomes "a\nb\n". An empty stream gives "". The
     * stream is closed along with the reader.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        StringBuilder ovpnContent = new StringBuilder();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                ovpnContent.append(line).append("\n");
            }
        }
        return ovpnContent.toString();
    }

    /**
     * Same line normalisation as readStream, but opens the URI itself. The resolver may return
     * null for a provider; that is reported as a missing file.
     */
    public String readUri(Uri uri) throws IOException {
        StringBuilder ovpnContent = new StringBuilder();
        InputStream stream = getContentResolver().openInputStream(uri);
        if (stream == null) throw new FileNotFoundException(uri.toString());
        // The opened stream is bound to the try-with-resources as well, so it is closed even if
        // building the reader or reading fails.
        try (InputStream inputStream = stream;
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                ovpnContent.append(line).append("\n");
            }
        }
        return ovpnContent.toString();
    }

    public void saveProfile(String userName, String password, String ovpnContent, String sourceName) {
        // Before onCreate has created the store, or when the config text is empty, nothing is
        // saved and the user gets no feedback.
        if (profileStore == null || TextUtils.isEmpty(ovpnContent)) {
            return;
        }
        // The profile is named after the user name when one is given
        VpnProfile vpnProfile = profileStore.createVpnProfile(
                TextUtils.isEmpty(userName) ? getString(R.string.vpn_profile_default) : userName,
                userName, password, ovpnContent,
                TextUtils.isEmpty(sourceName) ? getString(R.string.vpn_profile_unknown_source) : sourceName
        );
        // Only this call persists the profile; createVpnProfile alone only builds it.
        profileStore.addVpnProfile(vpnProfile);
    }

    /**
     * All three values must be non-empty, otherwise an error toast is shown and Checks.startVpn is
     * never called.
     */
    public void connectVpn(String ovpnContent, String userName, String password) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(ovpnContent)) {
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_vpn_config_missing), Toast.LENGTH_SHORT);
            return;
        }
        Checks.startVpn(this, userName, password, ovpnContent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vpn;
    }

    /**
     * Empty defaults keep the equals check in onCreate working when no "from" extra was passed.
     */
    public String fromSource = "";
    public String ovpnConfig = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ActivityHelper.applyTheme(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(28));

        if (getIntent().hasExtra("from")) {
            fromSource = getIntent().getStringExtra("from");
        }

        userNameInput = findViewById(R.id.et_user_name);
        passwordInput = findViewById(R.id.et_login_password);
        urlInput = findViewById(R.id.et_url);
        // Until this line runs, saveProfile does nothing, because profileStore is still null.
        profileStore = new AppDataHelper(this);

        findViewById(R.id.rd_1).setOnClickListener(new OpenVPNButtonListener(this, 0));
        findViewById(R.id.rd_2).setOnClickListener(new OpenVPNButtonListener(this, 1));

        findViewById(R.id.ll_btn_connected).setOnClickListener(new OpenVPNButtonListener(this, 2));

        browseButton = findViewById(R.id.btn_browse);
        browseButton.setOnClickListener(new OpenVPNButtonListener(this, 3));

        findViewById(R.id.btn_openvpn_profiles).setOnClickListener(new OpenVPNButtonListener(this, 4));
        findViewById(R.id.btn_openvpn_help).setOnClickListener(new OpenVPNButtonListener(this, 5));

        findViewById(R.id.btn_list_users).setOnClickListener(new OpenVPNButtonListener(this, 6));

        // "app" is the value OpenVPNProfileActivity passes when it opens this screen, and in that
        // case the users-list button is hidden.
        if (fromSource.equals("app")){
            findViewById(R.id.btn_list_users).setVisibility(View.GONE);
        }

        // Back only closes this screen and returns to whatever screen opened it.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
