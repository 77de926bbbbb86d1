/*
 * Click handler for the sign-in-by-code screen, with its behaviour fixed by the action code passed
 * to the constructor. Action 0 checks the code field and, when the field is filled and the device
 * is online, sends a get_activation_code request whose reply goes to CastSessionListener with
 * action 10. Action 1 returns to the users list, and any other action opens the profile activity
 * with an empty from extra. Both navigation branches finish this activity after starting the next
 * one.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;

import app.utils.CryptoUtils;

import latvtuya.appcom.R;

import lantevik.streambox.activity.OpenVPNProfileActivity;
import lantevik.streambox.activity.SignInCodeActivity;
import lantevik.streambox.activity.UsersListActivity;

public final class SignInCodeClickListener implements View.OnClickListener {

    private final SignInCodeActivity activity;
    private final int action;

    public SignInCodeClickListener(SignInCodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                boolean cancel = false;
                View focusView = null;
                // Clearing the old error first means a later tap with valid input leaves no stale
                // message; an empty field sets the error and moves focus there instead of sending
                // anything.
                activity.codeInput.setError(null);
                if (TextUtils.isEmpty(activity.codeInput.getText().toString())) {
                    activity.codeInput.setError(CryptoUtils.formatError(activity.getString(R.string.err_cannot_empty)));
                    focusView = activity.codeInput;
                    cancel = true;
                }
                if (cancel) {
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                } else if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                } else {
                    // The entered code goes in the last position of buildRequest, after three
                    // empty strings.
                    RequestTask requestTask = new RequestTask(new CastSessionListener(activity, 10), activity.api.buildRequest("get_activation_code", "", "", "", activity.codeInput.getText().toString()));
                    requestTask.execute();
                }
                break;
            case 1:
                Intent intent = new Intent(activity, UsersListActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                activity.startActivity(new Intent(activity, OpenVPNProfileActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("from", ""));
                activity.finish();
                break;
        }
    }
}
