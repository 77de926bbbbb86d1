package reports;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import app.dialogs.DialogHelper;
import app.prefs.PreferenceStore;
import app.ui2.MultiActionClickListener;
import lantevik.streambox.utils.helper.AppDataHelper;
import latvtuya.appcom.R;

// "Report a problem" dialog of a screen: the user describes the problem with an item and the
// report goes to the back office with the account (MultiActionClickListener sends it).
public class ProblemReport {
    public final Object activity, preferenceStore, apiHelper;

    public ProblemReport(Activity activity) {
        this.activity = activity;
        preferenceStore = new PreferenceStore(activity, 2);
        apiHelper = new AppDataHelper(activity);
    }

    // Opens the dialog for the item named by type (e.g. "Series - name").
    public void show(String type) {
        Activity a = (Activity) activity;
        EditText input = new EditText(a);
        input.setHint(R.string.please_describe_the_problem);
        // Any dialog already open is closed first; DialogHelper holds one at a time.
        DialogHelper.dismissDialog();
        AlertDialog dialog = new AlertDialog.Builder(a).setTitle(R.string.dlg_report_title).setMessage(type)
                .setView(input).setPositiveButton(R.string.dlg_send, null)
                .setNegativeButton(android.R.string.cancel, null).create();
        // Kept so the answer listener can close it through DialogHelper.
        DialogHelper.dialog = dialog;
        dialog.show();
        // getButton gives null before show(), so the listener is set after it; this replaces the
        // default close on tap.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new MultiActionClickListener(this, input, type, 4));
    }
}
