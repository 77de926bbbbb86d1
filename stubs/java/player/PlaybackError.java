// Stand-in for a Media3 player event value (PlaybackError).
package player;

public class PlaybackError {
}
