// Stand-in for OneSignal's preferences service: strings kept in SharedPreferences.
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesService {
    public final SharedPreferences prefs;

    public PreferencesService(Context context) {
        prefs = context.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
