package ri;

import android.content.Context;

import app.account.AccountCallback;
import app.prefs.PreferenceStore;

// The start-up licence check run in the background once the app is set up: nothing waits for it,
// but a refusal clears "is_about", so the next start waits for the check again.
public final class RetryCallback implements AccountCallback {
    public Context context;

    /**
     * The kind is ignored; context must be set afterwards or a refusal changes nothing.
     */
    public RetryCallback(int kind) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(String responseCode, String success, String msg, String userType, String userName, String userPassword, String dnsBase, String expDate) {
        // Only an answer that arrived (code 1) but was refused clears the flag; failures leave it.
        if ("1".equals(responseCode) && !"1".equals(success) && context != null) {
            context.getSharedPreferences(PreferenceStore.FILE, Context.MODE_PRIVATE).edit().remove("is_about").apply();
        }
    }
}
