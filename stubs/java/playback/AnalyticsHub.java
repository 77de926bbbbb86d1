// Stand-in for Media3's analytics collector as a media source listener: its queue and player.
package playback;

import events.PeriodEventListener;

public abstract class AnalyticsHub implements PeriodEventListener {
    public QueueTracker queueTracker;
    public PlayerCore player;
}
