// Stand-in for AndroidX EmojiCompat's loader callback.
package emoji;

import com.bumptech.glide.c_2;

import java.util.concurrent.ThreadPoolExecutor;

public class LoaderCallback {
    public LoaderCallback(c_2 callback, ThreadPoolExecutor executor) {
    }
}
