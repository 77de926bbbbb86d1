// Stand-in for Media3's DashMediaSource (DASH): its factory makes the item's source.
package androidx.media3.exoplayer.dash;

import u2.MediaSource;

public class DashMediaSource {
    public static class Factory extends MediaSource.Factory {
        public Factory(Object... factories) {
        }
    }
}
