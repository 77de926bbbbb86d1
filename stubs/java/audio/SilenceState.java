// Stand-in for Media3's skipped-silence holder: a sink (kind 2: reporting) or other target.
package audio;

public class SilenceState {
    public int kind;
    public Object target;
}
