package app.actions;

import android.app.Activity;
import android.widget.Toast;

import app.helper.Checks;
import latvtuya.appcom.R;

// Ends a sign-in: greets the account by name and opens the home screen of its login type.
public class UserLoader implements Runnable {
    public final Activity activity;
    public final String name;

    public UserLoader(Activity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void run() {
        // The account name fills the welcome string's format argument. The toast is shown before
        // the home screen opens.
        Toast.makeText(activity, activity.getString(R.string.signin_welcome, name), Toast.LENGTH_SHORT).show();
        Checks.openHome(activity);
    }
}
