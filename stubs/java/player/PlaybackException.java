// Stand-in for Media3's PlaybackException: a playback failure with its cause.
package player;

public class PlaybackException extends Exception {
    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
