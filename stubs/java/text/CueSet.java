// Stand-in for Media3 CueGroup: the cues shown at one time.
package text;

public class CueSet {
}
