// Stand-in for AndroidX ActivityResultLauncher: starts the request registered on the activity (a = launch).
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);

    public final void a(I input) {
        launch(input);
    }
}
