// Stand-in for AppCompat's AlertDialog.Builder: collects DialogParams, create() builds the dialog.
package j;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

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
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(params.title)
                .setNegativeButton(params.negativeText, params.negativeListener);
        if (params.singleChoice) {
            b.setSingleChoiceItems(params.items, params.checkedItem, params.onClickListener);
        } else {
            b.setItems(params.items, params.onClickListener);
        }
        return b.create();
    }
}
