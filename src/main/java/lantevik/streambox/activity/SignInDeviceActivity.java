/*
 * Shows a pairing code fetched from the back office and offers five buttons, each routed to
 * SignInDeviceClickListener by its index. reset requests a new code: it cancels pending work on
 * the shared handler, shows a placeholder, and sends a pair_create request with this device's
 * ANDROID_ID. The answer to that request goes to PairClaimListener. The same handler is cleared in
 * onDestroy, so nothing queued on it runs after the activity ends.
 */
package lantevik.streambox.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import java.util.HashMap;

import app.base.BaseActivity;
import app.callbacks.PairClaimListener;
import app.callbacks.RequestTask;
import app.callbacks.SignInDeviceClickListener;
import app.helper.Checks;
import app.listeners.EventDispatcher;
import app.prefs.PreferenceStore;
import app.scan.CodeResult;
import ib.ScanOptions;
import lantevik.streambox.utils.helper.AppDataHelper;
import latvtuya.appcom.R;

// Device pairing: shows this device's code until another device claims it with an account, and
// claims another device's code (typed or scanned) with this device's account.
public class SignInDeviceActivity extends BaseActivity {

    /**
     * codeInput and codeText are set to the same EditText in onCreate.
     */
    public EditText codeInput, codeText;
    public TextView pairCodeText;
    public View progressView;
    // The signed-in account a claim hands over.
    public PreferenceStore credentials;
    public AppDataHelper api;
    /**
     * One main-thread handler is shared so reset and onDestroy can cancel everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // No camera here: a scan ends without a code.
    public final ActivityResultLauncher<ScanOptions> scanLauncher = new ActivityResultLauncher<ScanOptions>() {
        @Override
        public void launch(ScanOptions options) {
            // Each launch immediately hands an empty CodeResult to the dispatcher, without opening
            // any screen.
            new EventDispatcher(SignInDeviceActivity.this, 30).onActivityResult(new CodeResult());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in_device;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        credentials = new PreferenceStore(this, 2);
        api = new AppDataHelper((Context) this);
        codeInput = codeText = findViewById(R.id.et_pair_code);
        pairCodeText = findViewById(R.id.tv_pair_code);
        progressView = findViewById(R.id.pb_pair);
        // The array order sets the listener index: 0 scan, 1 claim, 2 reset, 3 users, 4 VPN.
        int[] buttons = {R.id.ll_btn_scan, R.id.ll_btn_claim, R.id.ll_btn_reset, R.id.ll_btn_users, R.id.ll_btn_vpn};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new SignInDeviceClickListener(this, i));
        }
        // reset runs last, after pairCodeText and api exist, because it uses both.
        reset();
    }

    // Asks the back office for a new code for this device.
    @SuppressLint("HardwareIds")
    public void reset() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        // The placeholder stays until the request's listener replaces it.
        pairCodeText.setText("…");
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        new RequestTask(api.buildRequest("pair_create", params), new PairClaimListener(this, 0)).execute();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
