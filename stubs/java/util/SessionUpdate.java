// Stand-in for Media3's audio session id update: stores the new id in its holder when run.
package util;

import session.AudioSessionHolder;

public class SessionUpdate implements Runnable {
    public final AudioSessionHolder holder;
    public final Integer sessionId;

    public SessionUpdate(AudioSessionHolder holder, Integer sessionId, int kind) {
        this.holder = holder;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        holder.value = sessionId;
    }
}
