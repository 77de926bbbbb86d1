// Stand-in for AppCompat's AlertDialog.Builder: builds a platform AlertDialog from its params.
package dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogBuilder {
    public final DialogParams params = new DialogParams();
    private final Context context;
    private final int theme;

    public DialogBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    /**
     * Drops params.items, singleChoice, checkedItem and onClickListener, which AppCompat's create
     * shows as a list.
     */
    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme).setTitle(params.title)
                .setMessage(params.message).setCancelable(params.cancelable);
        if (params.positiveText != null) {
            builder.setPositiveButton(params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            builder.setNegativeButton(params.negativeText, params.negativeListener);
        }
        return builder.create();
    }
}
