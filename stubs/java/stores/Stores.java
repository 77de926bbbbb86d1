// Stand-in for DataTransport's default event encoder holder.
package stores;

import app.prefs.PreferenceStore;

public final class Stores {
    public static PreferenceStore defaultStore;
}
