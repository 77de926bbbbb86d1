// Stand-in for Media3's DefaultBandwidthMeter: holds the initial bitrate estimates per network type.
package y2;

import android.content.Context;

import java.util.Map;

public class BitrateEstimator {
    public final Context context;
    public final Map<Integer, Long> initialBitrates;

    public BitrateEstimator(Context context, Map<Integer, Long> initialBitrates) {
        this.context = context;
        this.initialBitrates = initialBitrates;
    }
}
