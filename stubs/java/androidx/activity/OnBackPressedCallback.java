// Stand-in for AndroidX OnBackPressedCallback: a back handler the dispatcher calls while enabled.
package androidx.activity;

public abstract class OnBackPressedCallback {
    boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
