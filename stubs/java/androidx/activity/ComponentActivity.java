// Stand-in for AndroidX ComponentActivity: the back-press dispatcher and activity-result launchers
// (startActivityForResult / requestPermissions, results handed to the registered callback).
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.a1_2;

import java.util.HashMap;
import java.util.Map;

public class ComponentActivity extends Activity {
    final OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());
    final Map<Integer, ActivityResultCallback> results = new HashMap<>();

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return dispatcher;
    }

    @Override
    public void onBackPressed() {
        dispatcher.onBackPressed();
    }

    /** Contract kind 2 asks for one permission (result Boolean), any other kind starts an Intent (result ActivityResult). */
    public <I, O> ActivityResultLauncher<I> registerForActivityResult(a1_2<I, O> contract, ActivityResultCallback<O> callback) {
        // Codes count up from a fixed base, unlike AndroidX, which picks random codes per key. The
        // map is not saved with the activity, so a result that arrives after recreation finds no
        // callback here, whereas AndroidX restores its registry.
        int code = 0x7A00 + results.size();
        results.put(code, callback);
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                if (contract.kind != 2) {
                    startActivityForResult((Intent) input, code);
                } else if (checkSelfPermission((String) input) == PackageManager.PERMISSION_GRANTED) {
                    callback.onActivityResult((O) Boolean.TRUE);
                } else {
                    requestPermissions(new String[]{(String) input}, code);
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultCallback callback = results.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(new ActivityResult(resultCode, data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ActivityResultCallback callback = results.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
