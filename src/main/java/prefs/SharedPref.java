package prefs;

import android.content.Context;

import app.prefs.PreferenceStore;

// The app's settings store opened on a context (same file as PreferenceStore).
public class SharedPref extends PreferenceStore {
    /**
     * Passes the same argument 2 as the other PreferenceStore constructions here.
     */
    public SharedPref(Context context) {
        super(context, 2);
    }
}
