// Stand-in for AndroidX OnBackPressedDispatcher: the last enabled callback handles back, else the activity's default.
package androidx.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class OnBackPressedDispatcher {
    final List<OnBackPressedCallback> callbacks = new ArrayList<>();
    final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /**
     * The owner is ignored, whereas AndroidX ties the callback to that lifecycle and removes it on
     * destroy.
     */
    public void addCallback(Activity owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).enabled) {
                callbacks.get(i).handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
