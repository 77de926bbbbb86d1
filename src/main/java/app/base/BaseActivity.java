package app.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

// Base of every screen: sets the screen's layout from getLayoutId() when it names one.
public class BaseActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With 0 no layout is set, so a subclass returning 0 must call setContentView itself.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    // 0 for a screen that sets its own content view (LauncherActivity).
    public int getLayoutId() {
        return 0;
    }
}
