/*
 * Picks screen-wide resources and destinations from the settings file. getThemeBackground and
 * openHome both read the "is_theme" value. The first uses it to choose a background drawable, and
 * the second to choose the themed home screen when the login type has no fixed home. The one-line
 * aliases only forward to these, and every screen change here starts the new activity and then
 * finishes the calling one.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.nemosofts.theme.ThemeEngine;

import app.prefs.PreferenceStore;
import latvtuya.appcom.R;
import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.PlaylistActivity;
import rl.VpnHelper;

// Screen-level helpers: the theme's background, opening the home screen of the signed-in account,
// restarting the app and starting the VPN.
public class Checks {
    // Home screen of each "is_theme" value (0 and unknown values: the first).
    public static final String[] THEME_HOMES = {"OneUIActivity", "VUIActivity", "GlossyActivity",
            "BlackPantherActivity", "VibeUIActivity", "SportsActivity", "HalloweenActivity",
            "ChristmasActivity", "RamadanActivity", "PlayBoxActivity", "MovieUiActivity"};

    // The background drawable of the chosen theme.
    public static int getThemeBackground(Context context) {
        int theme = context.getSharedPreferences(PreferenceStore.FILE, Context.MODE_PRIVATE).getInt("is_theme", 0);
        // Themes 2 and 3 have their own background whatever theme page is chosen. Any other theme
        // uses the page: theme 5 with page 2 gives bg_grey, and a page not listed gives bg_dark.
        if (theme == 2) return R.drawable.bg_ui_glossy;
        if (theme == 3) return R.drawable.bg_dark_panther;
        switch (new ThemeEngine(context).getThemePage()) {
            case 1: return R.drawable.bg_classic;
            case 2: return R.drawable.bg_grey;
            case 3: return R.drawable.bg_blue;
            default: return R.drawable.bg_dark;
        }
    }
    public static int getRandomThemeBackground(Context context) { return getThemeBackground(context); }
    public static int getBackgroundResource(Context context) { return getThemeBackground(context); }

    // Placeholder and error image of a poster.
    public static int getImageSize(Context context) {
        // The same drawable is returned for every context.
        return R.drawable.placeholder_horizontal;
    }

    // Opens the home screen of the current login type (and theme), closing this screen.
    public static void openHome(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences(PreferenceStore.FILE, Context.MODE_PRIVATE);
        // A missing login type falls through to the themed home screens.
        String type = sp.getString("login_type", "none");
        Intent intent = new Intent();
        if ("playlist".equals(type)) {
            intent.setClass(activity, PlaylistActivity.class);
        } else if ("videos".equals(type)) {
            intent.setClass(activity, LocalStorageActivity.class);
        } else if ("single_stream".equals(type)) {
            intent.setClassName(activity, "lantevik.streambox.activity.SingleStreamActivity");
        } else {
            int theme = sp.getInt("is_theme", 0);
            // Values out of range fall back to index 0, so -1 or 11 open OneUIActivity, while 4
            // opens VibeUIActivity.
            String home = THEME_HOMES[theme >= 0 && theme < THEME_HOMES.length ? theme : 0];
            intent.setClassName(activity, "lantevik.streambox.activity.ui." + home);
        }
        // CLEAR_TOP closes the screens above an existing instance of the target in this task
        // instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
    public static void goHome(Activity activity) { openHome(activity); }
    public static void openHomeScreen(Activity activity) { openHome(activity); }
    public static void handleHomeKey(Activity activity) { openHome(activity); }
    public static void showMenu(Activity activity) { openHome(activity); }
    public static void openNextScreen(Activity activity) { openHome(activity); }
    public static void checkAndProceed(Activity activity) { openHome(activity); }

    // Starts the app again from the launcher with a fresh task.
    public static void restartApp(Activity activity) {
        Intent intent = new Intent(activity, LauncherActivity.class);
        // Together these flags empty the current task, so the launcher starts with nothing below
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void startVpn(Activity activity, String user, String pass, String ovpn) {
        // The helper takes the config text first and then the user and password, unlike this
        // method's order.
        VpnHelper.startVpn(activity, ovpn, user, pass);
    }
}
