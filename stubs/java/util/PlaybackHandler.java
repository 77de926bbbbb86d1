// Stand-in for Media3's HandlerWrapper: posts to its looper's handler.
package util;

import android.os.Handler;

public class PlaybackHandler {
    public Handler looperHandler;

    public boolean post(Runnable runnable) {
        return looperHandler.post(runnable);
    }
}
