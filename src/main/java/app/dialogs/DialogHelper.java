/*
 * Builds and shows the app's alert dialogs, each one through present, which first closes the
 * dialog kept in the static field and then keeps the new one, so at most one is tracked at a time.
 * Most question dialogs start from builder, which adds a cancel button. Their positive buttons
 * hand control to an ActionCallback, LogoutCallback or LogoutAction that the screen supplies. Some
 * choices read the settings store: whether live TV has a stored date, the parental password, the
 * sort order, and the account's expiry date and contact number.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.Date;

import app.prefs.PreferenceStore;
import app.ui2.MultiActionClickListener;
import latvtuya.appcom.R;

// The app's dialogs. The one on screen is kept so a button can close it (dismissDialog).
public final class DialogHelper {
    /**
     * Shared by all screens; present sets it and dismissDialog clears it.
     */
    public static Dialog dialog;

    /**
     * The cancel button has no listener, so it only closes the dialog.
     */
    private static AlertDialog.Builder builder(Context context, int message) {
        return new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton(android.R.string.cancel, null);
    }

    private static Dialog present(AlertDialog.Builder builder) {
        // Without this, a dialog already on screen would stay open with nothing left pointing at
        // it.
        dismissDialog();
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    // A dialog whose screen is gone has lost its window: it is only forgotten.
    public static void dismissDialog() {
        // Android raises an error when a dialog whose window is no longer attached is dismissed,
        // so only an attached, showing dialog is dismissed; the field is cleared in every case.
        if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView().isAttachedToWindow()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    // A home screen starts with no dialog left from the screen before it.
    public static void setup(Activity activity) {
        dismissDialog();
    }
    public static void setupDialog(Activity activity) { setup(activity); }

    // Offline at start: retry the check or leave.
    public static void showRetryDialog(Activity activity, ActionCallback callback) {
        // Not cancelable, so the back key and taps outside cannot close it without a choice.
        present(new AlertDialog.Builder(activity).setTitle(R.string.err_internet_not_connected).setCancelable(false)
                .setPositiveButton(R.string.retry, (d, w) -> callback.onPrimary())
                .setNegativeButton(R.string.exit, (d, w) -> activity.finish()));
    }

    public static void showExitDialog(Activity activity) {
        // finishAffinity closes this screen and every screen below it in the same task.
        present(builder(activity, R.string.dlg_exit_message)
                .setPositiveButton(R.string.exit, (d, w) -> activity.finishAffinity()));
    }

    // Yes/cancel question whose yes runs the callback (remove, delete, logout...).
    public static void showConfirmDialog(Context context, ActionCallback callback) {
        present(builder(context, R.string.dlg_confirm_message)
                .setPositiveButton(android.R.string.ok, (d, w) -> callback.onPrimary()));
    }
    public static void show(Context context, ActionCallback callback) { showConfirmDialog(context, callback); }
    public static void showActionDialog(Activity activity, ActionCallback callback) { showConfirmDialog(activity, callback); }

    // Load a section again: the callback knows which.
    public static void showConfirmDialog(Activity activity, String section, ActionCallback callback) {
        present(builder(activity, R.string.dlg_reload_message)
                .setPositiveButton(android.R.string.ok, (d, w) -> callback.onPrimary()));
    }
    public static void showReloadDialog(Activity activity, String section, ActionCallback callback) { showConfirmDialog(activity, section, callback); }
    public static void showDataDialog(Activity activity, String section, ActionCallback callback) { showConfirmDialog(activity, section, callback); }

    // Live TV must be loaded first: offer to load it.
    public static void showLoginPrompt(Activity activity, ActionCallback callback) {
        present(builder(activity, R.string.dlg_load_message)
                .setPositiveButton(R.string.download, (d, w) -> callback.onPrimary()));
    }

    // Offers to load live TV while it is missing, otherwise asks to exit.
    public static void showDialog(Activity activity, ActionCallback callback) {
        // An empty stored live-TV date means live TV was never loaded.
        if (new PreferenceStore(activity, 2).getDate("date_tv").isEmpty()) {
            showLoginPrompt(activity, callback);
        } else {
            showExitDialog(activity);
        }
    }

    public static void showLogoutDialog(Activity activity, LogoutCallback callback) {
        present(builder(activity, R.string.dlg_logout_message)
                .setPositiveButton(android.R.string.ok, (d, w) -> callback.onLogout()));
    }
    public static void showLogoutPrompt(Activity activity, LogoutCallback callback) { showLogoutDialog(activity, callback); }

    public static void showPicker(Activity activity, LogoutAction callback) {
        present(builder(activity, R.string.dlg_logout_message)
                .setPositiveButton(android.R.string.ok, (d, w) -> callback.logout()));
    }

    // Parental password: the callback runs when it matches (or none is set).
    public static void showPasswordDialog(Activity activity, int request, ActionCallback callback) {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The password is read once, when the dialog is built; an empty one lets any entry unlock.
        String password = new PreferenceStore(activity, 2).getParentalPassword();
        present(new AlertDialog.Builder(activity).setTitle(R.string.dlg_password_title).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.unlock, (d, w) -> {
                    if (password.isEmpty() || password.equals(input.getText().toString())) {
                        callback.onPrimary();
                    } else {
                        // A wrong entry only shows a toast, and the positive button still closes
                        // the dialog, so the user has to open it again.
                        Toast.makeText(activity, R.string.dlg_password_wrong, Toast.LENGTH_SHORT).show();
                    }
                }));
    }
    public static void showChannelOptions(Activity activity, int position, ActionCallback callback) { showPasswordDialog(activity, position, callback); }

    // Sort order of a list ("sort_order": 0 default, 1 A-Z, 2 Z-A, 3 newest), then reload.
    public static void showOptionDialog(Activity activity, int request, ActionCallback callback) {
        PreferenceStore store = new PreferenceStore(activity, 2);
        // The stored order is preselected, and 0 is used when none is stored.
        int current = ((android.content.SharedPreferences) store.sharedPreferences).getInt("sort_order", 0);
        present(new AlertDialog.Builder(activity).setTitle(R.string.dlg_sort_title)
                .setSingleChoiceItems(R.array.dlg_sort_options, current, (d, which) -> {
                    ((android.content.SharedPreferences.Editor) store.editor).putInt("sort_order", which).apply();
                    // The choice was just stored with apply, which updates the in-memory values at
                    // once, so the reload run next already sees it; tapping the third option
                    // stores 2 (Z-A).
                    d.dismiss();
                    callback.onPrimary();
                }));
    }

    // 0: parental password check, otherwise the sort options.
    public static void showDialog(Activity activity, int kind, ActionCallback callback) {
        if (kind == 0) {
            showPasswordDialog(activity, kind, callback);
        } else {
            showOptionDialog(activity, kind, callback);
        }
    }

    public static void showDialog(Activity activity) { showNoticeDialog(activity); }

    // Shown when the account expires within a week, with a WhatsApp contact when one is set.
    public static void showNoticeDialog(Activity activity) {
        PreferenceStore store = new PreferenceStore(activity, 2);
        long expiry;
        try {
            // The stored expiry is in seconds and is turned into milliseconds; a missing or
            // non-numeric value shows nothing.
            expiry = Long.parseLong(store.getExpiryDate()) * 1000L;
        } catch (NumberFormatException e) {
            return;
        }
        long left = expiry - System.currentTimeMillis();
        // Seven days is 604,800,000 ms. An expiry already past gives a negative remainder and
        // still shows the notice, while more than a week left, or an expiry of zero or less, shows
        // nothing.
        if (expiry <= 0 || left > 7L * 24 * 3600 * 1000) {
            return;
        }
        String phone = store.getString("expiry_whatsapp_number");
        AlertDialog.Builder b = new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.expiration) + " " + DateFormat.getDateInstance().format(new Date(expiry)))
                .setPositiveButton(android.R.string.ok, null);
        if (!phone.isEmpty()) {
            // Added with no listener because the button exists only after the dialog is shown.
            b.setNeutralButton(R.string.dlg_contact, null);
        }
        AlertDialog shown = (AlertDialog) present(b);
        if (!phone.isEmpty()) {
            // The listener is set on the shown button itself, which replaces the dialog's own
            // click handling, so tapping contact does not close the dialog by itself.
            shown.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new MultiActionClickListener(store, phone, activity, 3));
        }
    }
}
