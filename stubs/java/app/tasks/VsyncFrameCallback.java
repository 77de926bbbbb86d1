// Stand-in for a library's vsync callback and the choreographer it is posted to.
package app.tasks;

import android.view.Choreographer;

public class VsyncFrameCallback implements Choreographer.VsyncCallback {
    public Choreographer choreographer;

    @Override
    public void onVsync(Choreographer.FrameData data) {
    }
}
