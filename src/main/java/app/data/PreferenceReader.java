package app.data;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.prefs.PreferenceStore;

// Small readers over the settings store, plus the list and inflate helpers the adapters use.
public final class PreferenceReader {
    /**
     * expected must not be null, or equals throws NullPointerException.
     */
    public static boolean matchesBoolean(SharedPreferences prefs, String key, boolean def, Boolean expected) {
        return expected.equals(prefs.getBoolean(key, def));
    }

    // TRUE when the section's "last loaded" date is not stored.
    public static Boolean isPrefEmpty(PreferenceStore store, String key) {
        // Only an empty stored date counts as missing.
        return store.getDate(key).isEmpty();
    }
    /**
     * All of these names run the same check.
     */
    public static Boolean getUpdateFlag(PreferenceStore store, String key) { return isPrefEmpty(store, key); }
    public static Boolean readDateFlag(PreferenceStore store, String key) { return isPrefEmpty(store, key); }
    public static Boolean readFlag(PreferenceStore store, String key) { return isPrefEmpty(store, key); }
    public static Boolean readValue(PreferenceStore store, String key) { return isPrefEmpty(store, key); }
    public static Boolean read(PreferenceStore store, String key) { return isPrefEmpty(store, key); }

    // The label text followed by the section's stored date.
    public static String appendDate(PreferenceStore store, String key, StringBuilder label) {
        // Appends in place, so the caller's builder is changed as well.
        return label.append(store.getDate(key)).toString();
    }
    public static String appendPref(PreferenceStore store, String key, StringBuilder label) { return appendDate(store, key, label); }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
    public static View d(ViewGroup parent, int layout, ViewGroup root, boolean attach) { return inflate(parent, layout, root, attach); }

    // The element at index, or the last one when the list is shorter.
    public static <T> T elementAt(int index, List<T> list) {
        // For example, index 5 on a 3-item list returns element 2. An empty list gives index -1
        // and throws, and negative indexes are not clamped.
        return list.get(Math.min(index, list.size() - 1));
    }
}
