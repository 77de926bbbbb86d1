package model;

// A video file on the device.
public class VideoItem {
    public String title, path, uri;
    /**
     * There is no constructor; fields start false, zero or null until set.
     */
    public boolean isLandscape;
    public int orientation, width, height;
}
