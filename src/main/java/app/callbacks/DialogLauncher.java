/*
 * Builds and shows a password dialog with a masked text field and keeps it in the dialog field. OK
 * stores the typed text as parental_password through a PreferenceStore editor, and Cancel only
 * closes the dialog.
 */
package app.callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;

import app.prefs.PreferenceStore;
import latvtuya.appcom.R;

// Holds the dialog it shows: kind 7 asks for a new parental password and saves it when not empty.
public final class DialogLauncher {
    public final Activity activity;
    public Object dialog;

    public DialogLauncher(Activity activity, int kind) {
        this.activity = activity;
    }

    public void show() {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.dlg_password_title).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // Blank or whitespace-only input saves nothing. The check trims, but the
                    // untrimmed text is saved, so " abc " is stored with its spaces.
                    if (!input.getText().toString().trim().isEmpty()) {
                        ((SharedPreferences.Editor) new PreferenceStore(activity, 2).editor)
                                .putString("parental_password", input.getText().toString()).apply();
                    }
                }).show();
    }
}
