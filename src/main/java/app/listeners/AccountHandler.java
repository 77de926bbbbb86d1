package app.listeners;

import android.app.Activity;

import app.actions.UserLoader;

// Ends the sign-in of an account created by a gift card or a pairing.
public final class AccountHandler extends UserLoader {
    public AccountHandler(Activity activity, String name) {
        // All of the sign-in work is done by UserLoader with this name.
        super(activity, name);
    }
}
