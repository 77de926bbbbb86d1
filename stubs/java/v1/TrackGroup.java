// Stand-in for Media3's TrackGroup as the track selector sees it: its track count (a).
package v1;

public class TrackGroup {
    public int a;
}
