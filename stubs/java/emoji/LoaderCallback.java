// Stand-in for AndroidX EmojiCompat's loader callback: the caller's callback and the executor it loads on.
package emoji;

import com.bumptech.glide.c_2;

import java.util.concurrent.ThreadPoolExecutor;

public class LoaderCallback {
    public final c_2 callback;
    public final ThreadPoolExecutor executor;

    public LoaderCallback(c_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
