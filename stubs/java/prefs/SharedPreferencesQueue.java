// Stand-in for Firebase Messaging's SharedPreferencesQueue: its entries, preferences, key and separator.
package prefs;

public class SharedPreferencesQueue {
    public Object queue, preferences, key, separator;
}
