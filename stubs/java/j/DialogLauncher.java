// Stand-in for AppCompat's AlertDialog.Builder: collects DialogParams, create() builds a single-choice dialog.
package j;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import dialog.DialogParams;

public class DialogLauncher {
    public final Context context;
    public final DialogParams params = new DialogParams();

    public DialogLauncher(Context context) {
        this.context = context;
    }

    public DialogLauncher setTitle(String title) {
        params.title = title;
        return this;
    }

    public DialogLauncher setNegativeButton(int text, DialogInterface.OnClickListener listener) {
        params.negativeText = context.getText(text);
        params.negativeListener = listener;
        return this;
    }

    public AlertDialog create() {
        // Builds a framework android.app.AlertDialog rather than AppCompat's, and always applies
        // the single-choice items.
        return new AlertDialog.Builder(context).setTitle(params.title)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .setSingleChoiceItems(params.items, params.checkedItem, params.onClickListener).create();
    }
}
