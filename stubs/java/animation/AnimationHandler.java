// Stand-in for AndroidX DynamicAnimation's AnimationHandler: running spring callbacks, their start
// times, and the providers of the frame loop (the handler itself, duration scale listener, choreographer).
package animation;

import android.util.ArrayMap;

import java.util.ArrayList;

import app.tasks.DispatchRunnable;
import providers.DataSourceProvider;

public class AnimationHandler {
    public final DataSourceProvider source = new DataSourceProvider();
    public final DataSourceProvider durationScaleProvider = new DataSourceProvider();
    public final DataSourceProvider choreographerProvider = new DataSourceProvider();
    public final ArrayList<AnimationCallback> callbacks = new ArrayList<>();
    public final ArrayMap startTimes = new ArrayMap();
    public boolean needsCleanup;
    public float durationScale = 1f;
    public DispatchRunnable frameRunnable;
}
