package device;

import android.content.Context;

import app.prefs.PreferenceStore;

// Whether this device's account was handed to another device (set when a pairing claim succeeds).
public final class DeviceLinker {
    public static boolean isLinked(Context context) {
        // A missing key reads as false: not linked until a successful claim sets it.
        return context.getSharedPreferences(PreferenceStore.FILE, Context.MODE_PRIVATE).getBoolean("is_linked", false);
    }
}
