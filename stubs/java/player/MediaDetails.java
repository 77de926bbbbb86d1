// Stand-in for a Media3 player event value (MediaDetails).
package player;

public class MediaDetails {
}
