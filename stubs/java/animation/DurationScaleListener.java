// Stand-in for AndroidX AnimationHandler's animator duration scale listener.
package animation;

import android.animation.ValueAnimator;

public interface DurationScaleListener extends ValueAnimator.DurationScaleChangeListener {
}
