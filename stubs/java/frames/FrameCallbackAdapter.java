// Stand-in for AndroidX's choreographer frame callback: runs the given task on the next frame.
package frames;

import android.view.Choreographer;

public class FrameCallbackAdapter implements Choreographer.FrameCallback {
    final Runnable task;

    public FrameCallbackAdapter(Runnable task) {
        this.task = task;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        task.run();
    }
}
