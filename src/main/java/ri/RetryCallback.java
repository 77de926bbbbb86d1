package ri;

import app.account.AccountCallback;

// The start-up licence check run in the background once the app is set up: nothing waits for it.
public final class RetryCallback implements AccountCallback {
    public RetryCallback(int kind) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(String responseCode, String success, String msg, String userType, String userName, String userPassword, String dnsBase, String expDate) {
    }
}
