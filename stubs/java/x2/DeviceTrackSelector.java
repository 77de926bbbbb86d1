// Stand-in for Media3's DefaultTrackSelector.
package x2;

import android.content.Context;

public class DeviceTrackSelector {
    public final Context context;

    public DeviceTrackSelector(Context context) {
        this.context = context;
    }
}
