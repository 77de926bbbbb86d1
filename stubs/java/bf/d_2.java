// Stand-in for the embedded YouTube player's state enum.
package bf;

public enum d_2 {
    UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
}
