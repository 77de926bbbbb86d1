package lantevik.streambox.activity.ui;

import android.view.View;

import app.callbacks.ActivityRunnable;
import app.dialogs.ActionCallback;
import app.listeners2.BlackPantherDialogListener;
import app.listeners2.LongClickListener;

import latvtuya.appcom.R;

/**
 * Black Panther home screen; a long press on a section goes to LongClickListener and its reload
 * questions answer through BlackPantherDialogListener.
 */
public class BlackPantherActivity extends HomeActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_themes_black_panther;
    }

    @Override
    int insetsKind() {
        return 0;
    }

    @Override
    View.OnLongClickListener longClick(int section) {
        // Every section tile gets this listener. The base offer to reload on long press is
        // therefore never used on this screen.
        return new LongClickListener(this, section);
    }

    @Override
    ActionCallback reload(int section) {
        // Sections 0, 1 and 2 map to listener kinds 5, 7 and 3. Any other section number also gets
        // 3.
        return new BlackPantherDialogListener(this, section == 0 ? 5 : section == 1 ? 7 : 3);
    }

    @Override
    Runnable notice() {
        return new ActivityRunnable(this, 19);
    }
}
