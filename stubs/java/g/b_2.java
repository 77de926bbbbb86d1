// Stand-in for AndroidX ActivityResultCallback under its renamed form: b receives the result.
package g;

import androidx.activity.result.ActivityResultCallback;

public interface b_2 extends ActivityResultCallback<Object> {
    void b(Object result);

    @Override
    default void onActivityResult(Object result) {
        b(result);
    }
}
