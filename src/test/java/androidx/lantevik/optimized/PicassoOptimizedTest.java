/*
 * Checks that PicassoOptimized sizes an image loader from the device's memory class. Robolectric's
 * shadow ActivityManager sets that class, and the test reads cache size, bitmap config and core
 * pool size back from the loader and from the builder.
 */
package androidx.lantevik.optimized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.ThreadPoolExecutor;

import imageloader.ImageLoader;
import imageloader.ImageLoaderBuilder;

@RunWith(RobolectricTestRunner.class)
public class PicassoOptimizedTest {

    // 15% of the app's memory class, at most 50 MB; RGB_565; a pool of the threads asked for, 2 when
    // fewer than one is asked for.
    @Test
    public void loaderIsSizedByTheDevicesMemory() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager manager = context.getSystemService(ActivityManager.class);
        Shadows.shadowOf(manager).setMemoryClass(128);
        ImageLoader loader = PicassoOptimized.create(context, 0);
        // 128 MB gives 134217728 * 0.15 = 20132659 bytes, well under the 50 MB cap.
        assertEquals((int) (128 * 1024 * 1024 * 0.15), loader.cache.maxSize());
        assertEquals(Bitmap.Config.RGB_565, loader.config);
        assertEquals(2, ((ThreadPoolExecutor) loader.executor).getCorePoolSize());
        // Shutting the pool down stops its threads from outliving the test.
        loader.executor.shutdown();

        Shadows.shadowOf(manager).setMemoryClass(512);
        ImageLoaderBuilder builder = PicassoOptimized.createBuilder(context, 3, true, false);
        // 512 MB * 0.15 is about 76.8 MB, so the 50 MB cap is what applies here.
        assertEquals(50 * 1024 * 1024, builder.memoryCache.maxSize());
        assertEquals(3, ((ThreadPoolExecutor) builder.executorService).getCorePoolSize());
        assertTrue(builder.indicatorsEnabled);
        builder.executorService.shutdown();

        // A bad thread count gives a plain builder.
        ImageLoaderBuilder plain = PicassoOptimized.createBuilder(context, 0, true, true);
        // With a bad thread count, neither a cache nor an executor is set, even with both flags
        // true.
        assertNull(plain.memoryCache);
        assertNull(plain.executorService);
    }
}
