// Stand-in for Media3's TrackGroup as the track selector sees it: its track count (a).
package v1;

public class e1_2 {
    public int a;
}
