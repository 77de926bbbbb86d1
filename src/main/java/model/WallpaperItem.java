package model;

// A backdrop image (path under the image server) and its size.
public class WallpaperItem {
    public String imagePath;
    /**
     * Width and height start at zero until set; no constructor fills them.
     */
    public int width, height;
}
