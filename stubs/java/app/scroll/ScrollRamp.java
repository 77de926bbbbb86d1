// Stand-in for AndroidX AutoScrollHelper.ClampedScroller: the speed ramp after a stop request.
package app.scroll;

public class ScrollRamp {
    public long startTime;
    public long stopTime = -1L;
    public long lastTime;
    public float stopValue;
    public int rampDownDuration;
    public float targetVelocity;

    public float valueAt(long now) {
        if (stopTime < 0 || now < stopTime) {
            return stopValue;
        }
        return Math.min(1F, stopValue + (1F - stopValue) * (now - stopTime) / Math.max(1, rampDownDuration));
    }
}
