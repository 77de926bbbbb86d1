// Stand-in for AndroidX SpringAnimation as the frame loop sees it: value, velocity, spring and end listeners;
// doAnimationFrame applies a value.
package animation;

import java.util.ArrayList;

public abstract class AnimationCallback {
    static final AnimationHandler HANDLER = new AnimationHandler();
    public long lastUpdateTime;
    public float value, velocity, pendingFinalValue = Float.MAX_VALUE;
    public boolean snapRequested, running;
    public Spring spring = new Spring();
    public final ArrayList<Object> endListeners = new ArrayList<>();

    public static AnimationHandler getAnimationHandler() {
        return HANDLER;
    }

    public abstract void doAnimationFrame(float value);
}
