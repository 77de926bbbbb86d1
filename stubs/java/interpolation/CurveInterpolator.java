// Stand-in for the progress drawable's sweep curve: an ease-in-out (accelerate-decelerate) curve.
package interpolation;

import android.view.animation.Interpolator;

public class CurveInterpolator implements Interpolator {
    public CurveInterpolator(int kind) {
    }

    @Override
    public float getInterpolation(float t) {
        return (float) (Math.cos((t + 1) * Math.PI) / 2.0) + 0.5f;
    }
}
