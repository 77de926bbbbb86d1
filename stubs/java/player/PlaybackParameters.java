// Stand-in for a Media3 player event value (PlaybackParameters).
package player;

public class PlaybackParameters {
}
