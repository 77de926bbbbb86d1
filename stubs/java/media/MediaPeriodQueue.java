// Stand-in for Media3's MediaPeriodQueue: the analytics collector told about queue changes.
package media;

import playback.AnalyticsHub;

public class MediaPeriodQueue {
    public AnalyticsHub collector;
}
