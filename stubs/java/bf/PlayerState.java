// Stand-in for the embedded YouTube player's state enum.
package bf;

public enum PlayerState {
    UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
}
