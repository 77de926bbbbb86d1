// Stand-in for Media3's internal player state holder: playback state and current timeline.
package playback;

public class PlayerCore {
    public final PlayerCore playbackInfo = this;
    // 1 idle, 2 buffering, 3 ready, 4 ended (Media3's Player.STATE_* values).
    public int state = 1;
    public Object timeline;

    public Object getTimeline() {
        return timeline;
    }
}
