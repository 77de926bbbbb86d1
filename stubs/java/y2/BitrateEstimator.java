// Stand-in for Media3's DefaultBandwidthMeter.
package y2;

import android.content.Context;

import java.util.Map;

public class BitrateEstimator {
    public BitrateEstimator(Context context, Map<Integer, Long> initialBitrates) {
    }
}
