// Stand-in for AndroidX OnBackPressedCallback under its renamed form: handleBackPressed handles back.
package back;

import androidx.activity.OnBackPressedCallback;

public abstract class BackHandler extends OnBackPressedCallback {
    public BackHandler(boolean enabled) {
        super(enabled);
    }

    public abstract void handleBackPressed();

    @Override
    public final void handleOnBackPressed() {
        handleBackPressed();
    }
}
