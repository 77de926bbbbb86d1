// Stand-in for AndroidX SpringForce: a damped spring (stiffness 1500, damping ratio 0.5) toward finalPosition.
package animation;

public class Spring {
    public double finalPosition;
    public float velocityThreshold = 1f, valueThreshold = 0.01f;

    public SpringState updateState(float value, float velocity, long deltaMs) {
        // Stiffness and damping are fixed; AndroidX SpringForce lets setters change these
        // defaults.
        double w0 = Math.sqrt(1500), zeta = 0.5, wd = w0 * Math.sqrt(1 - zeta * zeta), t = deltaMs / 1000.0;
        double x0 = value - finalPosition, b = (velocity + zeta * w0 * x0) / wd, decay = Math.exp(-zeta * w0 * t);
        double x = decay * (x0 * Math.cos(wd * t) + b * Math.sin(wd * t));
        double v = -zeta * w0 * x + decay * (-x0 * wd * Math.sin(wd * t) + b * wd * Math.cos(wd * t));
        return new SpringState((float) (x + finalPosition), (float) v);
    }
}
