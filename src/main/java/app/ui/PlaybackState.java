package app.ui;

// A trailer's embedded YouTube player and the tracker of its state (the play/pause button reads both).
public class PlaybackState {
    public bf.e_2 player;
    public final Tracker tracker = new Tracker();

    public static class Tracker {
        public bf.d_2 state = bf.d_2.UNKNOWN;
    }
}
