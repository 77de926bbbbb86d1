// Stand-in for Media3's Tracks.Group together with its TrackGroup (type and formats).
package v1;

public class TracksGroup {
    public final TracksGroup mediaTrackGroup = this;
    public int type, length;
    public Format[] formats;
    public boolean[] trackSelected;
}
