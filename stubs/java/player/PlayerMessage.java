// Stand-in for Media3's PlayerMessage: a message for a target, marked processed once handled.
package player;

public class PlayerMessage {
    public interface Target {
        void handleMessage(int what, Object payload) throws PlaybackException;
    }

    public Target target;
    public int what;
    public Object payload;
    public boolean processed;

    public synchronized void markAsProcessed(boolean processed) {
        this.processed = processed;
        notifyAll();
    }
}
