// Stand-in for AppCompat's AlertController.AlertParams: what a DialogLauncher will show.
package j;

import android.content.DialogInterface;

public class DialogParams {
    public CharSequence title, negativeText;
    public CharSequence[] items;
    public DialogInterface.OnClickListener onClickListener, negativeListener;
    public int checkedItem = -1;
    public boolean singleChoice;
}
