/*
 * Builds an image loader set up for lower memory use: a memory cache sized from the device's
 * per-app memory class, a fixed thread pool and RGB_565 bitmaps. create() supplies the thread
 * count and returns a built loader. createBuilder() returns the configured ImageLoaderBuilder so
 * callers can adjust it before building. Any exception during setup makes createBuilder() fall
 * back to an unconfigured builder instead of failing.
 */
package androidx.lantevik.optimized;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

import androidx.annotation.Keep;

import cache.MemoryCache;

import imageloader.ImageLoader;
import imageloader.ImageLoaderBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Keep
public class PicassoOptimized {

    private static final int DEFAULT_THREAD_POOL_SIZE = 2;
    private static final int MAX_MEMORY_CACHE = 50 * 1024 * 1024; // 50 MB

    private PicassoOptimized() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Uses the large-heap memory class when the app's flags request a large heap, converts
     * megabytes to bytes, takes 15% and caps the result at 50 MB. For example, 256 gives
     * 40,265,318 bytes, while 512 gives 80,530,636, which is capped to 52,428,800.
     */
    private static int calculateMemoryCacheSize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0 ?
                activityManager.getLargeMemoryClass() : activityManager.getMemoryClass();
        int availableMemory = memoryClass * 1024 * 1024;
        return Math.min(MAX_MEMORY_CACHE, (int) (availableMemory * 0.15)); // Using 15% of available memory
    }

    public static ImageLoader create(Context context) {
        return PicassoOptimized.create(context, DEFAULT_THREAD_POOL_SIZE);
    }

    public static ImageLoader create(Context context, int threadCount) {
        // Counts below 1 fall back to 2, since a fixed pool needs at least one thread.
        int poolSize = (threadCount < 1) ? DEFAULT_THREAD_POOL_SIZE : threadCount;
        return createBuilder(context, poolSize, false, false).build();
    }

    public static ImageLoaderBuilder createBuilder(Context context, int threadCount, boolean indicatorsEnabled, boolean loggingEnabled) {
        try {
            ImageLoaderBuilder builder = new ImageLoaderBuilder(context);
            MemoryCache memoryCache = new MemoryCache(calculateMemoryCacheSize(context), 5);
            if (builder.memoryCache != null) {
                throw new IllegalStateException("Memory cache already set.");
            }
            builder.memoryCache = memoryCache;
            builder.indicatorsEnabled = indicatorsEnabled;
            builder.loggingEnabled = loggingEnabled;
            // Executors.newFixedThreadPool throws IllegalArgumentException for counts below 1, so
            // a bad count passed straight to createBuilder ends in the catch below.
            ExecutorService service = Executors.newFixedThreadPool(threadCount);
            if (service == null) {
                throw new IllegalArgumentException("Executor service must not be null.");
            }
            if (builder.executorService != null) {
                throw new IllegalStateException("Executor service already set.");
            }
            builder.executorService = service;
            // Smaller bitmap format to save memory
            Bitmap.Config config = Bitmap.Config.RGB_565;
            if (config == null) {
                throw new IllegalArgumentException("Bitmap config must not be null.");
            }
            builder.bitmapConfig = config;
            return builder;
        } catch (Exception e) {
            // The fallback builder gets none of the settings above, including the requested
            // indicator and logging flags.
            return new ImageLoaderBuilder(context);
        }
    }
}
