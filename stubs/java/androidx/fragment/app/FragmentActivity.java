// Stand-in for AndroidX FragmentActivity: a ComponentActivity with a fragment manager over its content view.
package androidx.fragment.app;

import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager((ViewGroup) findViewById(android.R.id.content));
    }
}
