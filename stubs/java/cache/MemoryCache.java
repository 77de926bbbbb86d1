// Stand-in for the image loader's memory cache: decoded bitmaps by key, bounded by their bytes.
package cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryCache extends LruCache<String, Bitmap> {
    public MemoryCache(int maxBytes, int unusedShards) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
