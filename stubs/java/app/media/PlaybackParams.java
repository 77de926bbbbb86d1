// Stand-in for a Media3 session value (PlaybackParams).
package app.media;

public class PlaybackParams {
}
