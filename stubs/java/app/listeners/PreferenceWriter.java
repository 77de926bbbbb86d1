// Stand-in for Firebase In-App Messaging's SharedPreferencesUtils: the flags it stores.
package app.listeners;

import java.util.HashMap;
import java.util.Map;

public class PreferenceWriter {
    public final Map<String, Boolean> values = new HashMap<>();

    public void setBoolean(String key, boolean value) {
        values.put(key, value);
    }
}
