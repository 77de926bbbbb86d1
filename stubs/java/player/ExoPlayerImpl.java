// Stand-in for Media3's ExoPlayerImpl as its runnables see it: the analytics collector.
package player;

import analytics.AnalyticsCollector;

public class ExoPlayerImpl {
    public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();
}
