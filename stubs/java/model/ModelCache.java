// Stand-in for Glide's ModelCache: its size.
package model;

public class ModelCache {
    public final long size;

    public ModelCache(long size) {
        this.size = size;
    }
}
