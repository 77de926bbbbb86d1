package app.tasks;

import android.app.Activity;

import app.items.UserItem;
import app.listeners.AccountHandler;
import app.store.PreferenceStore;

// Login of an account the back office handed over (gift card, pairing): it joins the users list
// under the handler's name and is signed in.
public final class LoginTaskCallback extends PreferenceStore {
    public LoginTaskCallback(Activity activity, AccountHandler handler, String userName, String userPassword, String url, String userType, int kind) {
        // The account has no id until it is saved. An empty type becomes "xui", and save true adds
        // it to the users list unless it is already there.
        super(11, activity, handler, new UserItem(null, handler.name, userType.isEmpty() ? "xui" : userType, url, userName, userPassword), true);
    }
}
