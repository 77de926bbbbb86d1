// Stand-in for Media3's analytics media period queue tracker.
package playback;

public abstract class QueueTracker {
    public Object queue, playingPeriod, readingPeriod, currentPeriod, period;

    // The period playing now is the current one.
    public static Object findCurrentPeriod(Object player, Object queue, Object playingPeriod, Object period) {
        return playingPeriod;
    }

    public abstract void update(Object timeline);
}
