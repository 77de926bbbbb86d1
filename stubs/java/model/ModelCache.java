// Stand-in for Glide's ModelCache.
package model;

public class ModelCache {
    public ModelCache(long size) {
    }
}
