// Stand-in for Picasso: load(url) gives a request that fetches and decodes off the main thread.
package imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

import cache.MemoryCache;
import gf.ImageRequest;

public class ImageLoader {
    private static ImageLoader instance;
    public final ExecutorService executor;
    public final MemoryCache cache;
    public final Bitmap.Config config;
    // The latest request of each view, so a recycled view only shows its newest image.
    public final Map<ImageView, ImageRequest> targets = new WeakHashMap<>();

    public ImageLoader(ExecutorService executor, MemoryCache cache, Bitmap.Config config) {
        this.executor = executor;
        this.cache = cache;
        this.config = config;
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoaderBuilder(null).build();
        }
        return instance;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(this, url);
    }
}
