package model;

// Playback facts of a movie: its file extension and whether it is downloading.
public class PlayInfo {
    /**
     * Defaults to the mp4 extension and not downloading until set otherwise.
     */
    public String source = "mp4";
    public Boolean downloading = false;
}
