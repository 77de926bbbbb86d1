/*
 * Acts as the callback for a login or a playlist load. onStart opens a progress dialog, and both
 * result methods go through finish. finish closes the dialog, reports a failure, or resolves the
 * account's row id in the users table, inserting the account when save is set. On success the id,
 * profile name and login type are written to the app.prefs store with autologin on and first_open
 * off, and then next runs. A login also stores the session and sets "islogged".
 */
package app.store;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import androidx.nemosofts.material.ProgressDialog;

import al.Session;
import app.items.UserItem;
import lantevik.streambox.utils.helper.DatabaseHelper;
import latvtuya.appcom.R;
import model.Credentials;
import zk.LoginCallback;
import zk.StatusCallback;

// Signs an account of the users list in: kind 11 from an IPTV login, kind 10 from a playlist load.
// A new account (save) joins the users list first; the session is stored and next runs.
public class PreferenceStore implements LoginCallback, StatusCallback {
    public final Activity activity;
    public final Runnable next;
    public final UserItem user;
    public final boolean save;
    public ProgressDialog dialog;

    public PreferenceStore(int kind, Activity activity, Runnable next, UserItem user, boolean save) {
        this.activity = activity;
        this.next = next;
        this.user = user;
        this.save = save;
    }

    // A saved playlist of the users list, known by its name.
    public PreferenceStore(int kind, Activity activity, Runnable next, String name, boolean save) {
        // The id is looked up before construction. A name with no saved playlist gives an empty
        // id.
        this(kind, activity, next, new UserItem(playlistId(activity, name), name, "playlist", "", "", ""), save);
    }

    private static String playlistId(Activity activity, String name) {
        try (Cursor c = new DatabaseHelper(activity).database.query("users", new String[]{"id"}, "user_type=? AND name=?",
                new String[]{"playlist", name}, null, null, null)) {
            // When several playlists share the name, the first row returned is used.
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    @Override
    public void onStart() {
        dialog = new ProgressDialog(activity);
        dialog.show();
    }

    @Override
    public void onLoginResult(String status, Credentials credentials, Session session, String message) {
        String id = finish(status, message);
        if (id != null) {
            app.prefs.PreferenceStore prefs = new app.prefs.PreferenceStore(activity, 2);
            prefs.saveSession(credentials, session);
            // Stream accounts keep the "stream" login type. Any other user type is recorded as
            // "one_ui".
            edit(prefs, id, "stream".equals(user.userType) ? "stream" : "one_ui").putBoolean("islogged", true).apply();
            next.run();
        }
    }

    @Override
    public void onRequestResult(String status, String message) {
        String id = finish(status, message);
        if (id != null) {
            // A playlist load stores no credentials and does not set "islogged".
            edit(new app.prefs.PreferenceStore(activity, 2), id, "playlist").apply();
            next.run();
        }
    }

    /**
     * Returns the editor unapplied, so each caller can add more values before its own apply().
     */
    private SharedPreferences.Editor edit(app.prefs.PreferenceStore prefs, String id, String loginType) {
        return ((SharedPreferences.Editor) prefs.editor).putString("user_id", id).putString("profile_name", user.name)
                .putString("login_type", loginType).putBoolean("first_open", false).putBoolean("autologin", true);
    }

    // Closes the progress; on success gives the account's id (adding a new account), else says why.
    private String finish(String status, String message) {
        // dialog is still null if onStart never ran.
        if (dialog != null) dialog.dismiss();
        // For a finishing activity nothing is shown and next never runs.
        if (activity.isFinishing()) return null;
        if (!"1".equals(status)) {
            // Status "3" with a non-empty message shows that message. Status "3" without one shows
            // the refusal text, and any other status shows the connection error.
            Toast.makeText(activity, "3".equals(status) && !message.isEmpty() ? message
                    : activity.getString("3".equals(status) ? R.string.signin_refused : R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            return null;
        }
        if (!save) return user.id;
        SQLiteDatabase db = new DatabaseHelper(activity).database;
        try (Cursor c = db.query("users", new String[]{"id"}, "user_type=? AND url=? AND user_name=?",
                new String[]{user.userType, user.url, user.userName}, null, null, null)) {
            // An existing row with the same type, URL and user name is reused, so repeated
            // sign-ins add no duplicate. Its name and password are left unchanged.
            if (c.moveToFirst()) return c.getString(0);
        }
        ContentValues values = new ContentValues();
        values.put("name", user.name);
        values.put("user_type", user.userType);
        values.put("url", user.url);
        values.put("user_name", user.userName);
        values.put("user_password", user.userPassword);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, which would
        // then be stored as "-1".
        return String.valueOf(db.insert("users", null, values));
    }
}
