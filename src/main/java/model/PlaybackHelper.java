package model;

// Playback state a details screen keeps.
public class PlaybackHelper {
}
