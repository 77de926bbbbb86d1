// Stand-in for Media3's analytics media period queue tracker.
package playback;

public abstract class QueueTracker {
    public Object queue, playingPeriod, readingPeriod, currentPeriod, period;

    public static Object findCurrentPeriod(Object player, Object queue, Object playingPeriod, Object period) {
        return playingPeriod;
    }

    public abstract void update(Object timeline);
}
