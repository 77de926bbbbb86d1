package app.profile;

import android.content.Context;

import app.prefs.PreferenceStore;

// The app's settings store opened on a context (same file as PreferenceStore).
public class SessionPrefs extends PreferenceStore {
    public SessionPrefs(Context context) {
        // Mode 2 makes no difference; the same private file is opened.
        super(context, 2);
    }
}
