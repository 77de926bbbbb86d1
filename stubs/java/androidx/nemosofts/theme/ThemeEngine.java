// Stand-in for the UI library's ThemeEngine: dark flag, theme page and theme mode kept in SharedPreferences.
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemeEngine {
    final SharedPreferences prefs;

    public ThemeEngine(Context context) {
        prefs = context.getSharedPreferences("theme_engine", Context.MODE_PRIVATE);
    }

    public int getThemePage() {
        return prefs.getInt("theme_page", 0);
    }

    public void setThemePage(int page) {
        prefs.edit().putInt("theme_page", page).apply();
    }

    public void setDark(boolean dark) {
        prefs.edit().putBoolean("dark", dark).apply();
    }

    public void setThemeMode(boolean mode) {
        prefs.edit().putBoolean("theme_mode", mode).apply();
    }
}
