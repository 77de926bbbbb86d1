/*
 * Wraps one SharedPreferences file that the constructor opens in private mode, together with a
 * single editor that every write goes through. Each write is applied at once. Many methods are
 * aliases that delegate to one getter or setter, so screens that use different names read and
 * write the same key. String reads fall back to "", and flags fall back to fixed defaults. The
 * class also serves as a JSON encoder, through write.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import model.Credentials;
import al.Session;

// The app's settings and signed-in account, in the "APPLICATION_ID_sp_lantevik" preferences.
// Several screens name the same setting differently; those names are listed together.
public class PreferenceStore {
    public static final String FILE = "APPLICATION_ID_sp_lantevik";
    // The SharedPreferences (under both names) and its editor (under both names).
    public final Object sharedPreferences, prefs, editor, sharedEditor;
    // A data-transport upload request (DispatchListener.sendRequest) travels in this class too.
    public Object url, apiKey, payload;

    public PreferenceStore(Context context, int mode) {
        // The file name is fixed, and it is opened with MODE_PRIVATE.
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        sharedPreferences = prefs = sp;
        // Every caller that casts editor shares this one editor. An apply() from any of them
        // commits every put pending on it, whichever method made that put.
        editor = sharedEditor = sp.edit();
    }

    private SharedPreferences sp() {
        return (SharedPreferences) sharedPreferences;
    }

    private SharedPreferences.Editor ed() {
        return (SharedPreferences.Editor) editor;
    }

    /**
     * The typed setter is picked by runtime type. Boolean and Integer keep their types, anything
     * else is stored as its String.valueOf text, and null becomes "". For example,
     * put("live_format", 1) stores an int that getInt reads back, while a Long would be stored as
     * text.
     */
    private void put(String key, Object value) {
        if (value instanceof Boolean) ed().putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) ed().putInt(key, (Integer) value);
        else ed().putString(key, value == null ? "" : String.valueOf(value));
        // apply() updates the in-memory values at once and writes the file in the background.
        ed().apply();
    }

    /**
     * A missing key gives "", so callers test for an empty string rather than null.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    // Last load of a section (date_tv, date_movies, date_series): "" when never loaded.
    public String getDate(String key) { return getString(key); }
    public String getValue(String key) { return getString(key); }
    public String readDate(String key) { return getString(key); }
    public String getPrefString(String key) { return getString(key); }

    /**
     * The value is text with the day, the month name in the device locale, the year and 24-hour
     * time. It is meant for display and cannot be compared as a date.
     */
    public void markDate(String key) {
        put(key, new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault()).format(new Date()));
    }
    public void setDate(String key) { markDate(key); }
    public void updateDate(String key) { markDate(key); }

    /**
     * After removal, getDate returns "", the same as for a section that was never loaded.
     */
    public void clearDate(String key) { ed().remove(key).apply(); }
    public void removeDate(String key) { clearDate(key); }
    public void remove(String key) { clearDate(key); }

    // Account from the server's login answer.
    public void saveSession(Credentials c, Session s) {
        // All fields are committed in one apply(). The server URL comes from the session and
        // everything else from the credentials. The "islogged" flag is not set here, so callers
        // set it themselves.
        ed().putString("user_name", c.username).putString("user_pass", c.password)
                .putString("status", c.status).putString("message", c.message).putString("exp_date", c.expDate)
                .putString("active_cons", c.activeCons).putString("max_connections", c.maxConnections)
                .putString("server_url", s.serverUrl).apply();
    }
    public void saveLogin(Credentials c, model.ServerSession s) { saveSession(c, s); }

    /**
     * This is false until a caller puts "islogged" to true. logout writes false instead of
     * removing the key, so the stored account fields remain.
     */
    public boolean isLoggedIn() { return sp().getBoolean("islogged", false); }
    public boolean isLogged() { return isLoggedIn(); }
    public void logout() { put("islogged", false); }
    public void setLogout() { logout(); }
    public void clearUser() { logout(); }

    // "one_ui", "stream", "playlist", "single_stream", "videos" or "none": also the page to open.
    public String getLoginType() { return sp().getString("login_type", "none"); }
    /**
     * Reads the same "login_type" key as getLoginType, which falls back to "none".
     */
    public String getSelectedPage() { return getLoginType(); }
    public void setLoginType(String type) { put("login_type", type); }
    public void saveType(String type) { setLoginType(type); }

    // Server base URL, ending with "/".
    public String getServerUrl(String fallback) { return sp().getString("server_url", fallback); }
    /**
     * Gives "" when no server URL has been saved.
     */
    public String getServerUrl() { return getServerUrl(""); }
    public String getBaseUrl() { return getServerUrl(); }
    public String getDnsBase() { return getServerUrl(); }

    public String getUserName() { return getString("user_name"); }
    public String getUsername() { return getUserName(); }
    public String getPassword() { return getString("user_pass"); }
    public String getUserId() { return getString("user_id"); }
    public String getProfileName() { return getString("profile_name"); }
    public String getExpiryDate() { return getString("exp_date"); }
    public String getStatus() { return getString("status"); }
    public String getMessage() { return getString("message"); }
    public String getActiveCons() { return getString("active_cons"); }
    public String getMaxConnections() { return getString("max_connections"); }
    public String getParentalPassword() { return getString("parental_password"); }
    public String getParentalList() { return getParentalPassword(); }

    public String getAgentName() { return getString("agent_name"); }
    public String getUserAgent() { return getAgentName(); }

    /**
     * Defaults to 24-hour time when unset. is12HourFormat is just its negation.
     */
    public boolean is24HourFormat() { return sp().getBoolean("time_format", true); }
    public boolean is12HourFormat() { return !is24HourFormat(); }

    // Loading placeholders (shimmer) on the home screens.
    public Boolean isShimmerEnabled() { return sp().getBoolean("is_shimmer", true); }
    /**
     * All three aliases read "is_shimmer", which defaults to true.
     */
    public Boolean isAutoRenew() { return isShimmerEnabled(); }
    public Boolean getAutoRenew() { return isShimmerEnabled(); }
    public Boolean getLoadingState() { return isShimmerEnabled(); }

    /**
     * Downloads count as enabled until the flag is written.
     */
    public boolean isDownloadEnabled() { return sp().getBoolean("is_download", true); }
    public boolean isFileDownloadEnabled() { return isDownloadEnabled(); }
    public Boolean isRadioEnabled() { return sp().getBoolean("is_radio", true); }

    /**
     * Stored as an int, which the live player reads back with getInt("live_format", 0) when it
     * toggles formats.
     */
    public void setLiveFormat(int format) { put("live_format", format); }
    public void setScreenType(int type) { put("screen_data", type); }
    public void setDownloadWifiAllowed(boolean on) { put("download_wifi_allowed", on); }
    public void setDownloadMobileAllowed(boolean on) { put("download_mobile_allowed", on); }

    // As the data-transport encoder (Stores.defaultStore): writes an event out as JSON.
    public void write(Object event, java.io.OutputStream out) throws java.io.IOException {
        // Serialises the event with a new Gson on each call and writes it as UTF-8 bytes. The
        // stream is neither flushed nor closed here.
        out.write(new com.google.gson.Gson().toJson(event).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
