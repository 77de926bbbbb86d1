// Stand-in for AndroidX FontRequestMetadataLoader at load time: no font provider exists here, so fetching
// reports status 1 (provider not found); finish drops the callback.
package emoji;

import android.content.Context;

import com.bumptech.glide.c_2;

import fonts.FontResult;

public class EmojiFontLoader {
    public final Object lock = new Object();
    public Context context;
    public c_2 callback;

    public FontResult fetchFonts() {
        return new FontResult(1, null);
    }

    public void finish() {
        synchronized (lock) {
            callback = null;
        }
    }
}
