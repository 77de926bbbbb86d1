package app.ui;

// A trailer's embedded YouTube player and the tracker of its state (the play/pause button reads both).
public class PlaybackState {
    public bf.YouTubePlayer player;
    public final Tracker tracker = new Tracker();

    public static class Tracker {
        /**
         * The state stays UNKNOWN until the tracker is updated; player is null until set.
         */
        public bf.PlayerState state = bf.PlayerState.UNKNOWN;
    }
}
