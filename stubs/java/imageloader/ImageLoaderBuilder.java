// Stand-in for Picasso.Builder: keeps the settings given and builds an ImageLoader from them.
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cache.MemoryCache;

public class ImageLoaderBuilder {
    public MemoryCache memoryCache;
    public boolean indicatorsEnabled;
    public boolean loggingEnabled;
    public ExecutorService executorService;
    public Bitmap.Config bitmapConfig;

    public ImageLoaderBuilder(Context context) {
    }

    /**
     * Indicator and logging flags are ignored here, unlike Picasso.
     */
    public ImageLoader build() {
        // Daemon threads by default, so a pending fetch never keeps the process alive.
        return new ImageLoader(executorService != null ? executorService : Executors.newFixedThreadPool(2, r -> {
            Thread thread = new Thread(r, "image-loader");
            thread.setDaemon(true);
            return thread;
        }), memoryCache, bitmapConfig);
    }
}
