// Stand-in for Picasso's RequestCreator: placeholder/error/resize/crop are kept; into() fetches the
// bytes on the loader's executor, decodes them with BitmapFactory and sets the view on the main thread.
package gf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import image.BitmapCallback;
import imageloader.ImageLoader;

public class ImageRequest {
    public final ImageLoader loader;
    public final String url;
    // The request's size spec: resize(w, h).
    public final ImageRequest spec = this;
    public int placeholder;
    public int error;
    public int width;
    public int height;
    public boolean crop;
    public Bitmap.Config config;

    public ImageRequest(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
        this.config = loader.config;
    }

    public void placeholder(int resId) {
        placeholder = resId;
    }

    public void error(int resId) {
        error = resId;
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void crop() {
        crop = true;
    }

    // view may be null (callback only); callback may be null.
    public void into(ImageView view, BitmapCallback callback) {
        // Picasso throws when into is called off the main thread or with a null view. This stub
        // checks neither, and a null view here only leaves the callback to be served.
        String key = url + "|" + width + "x" + height + crop;
        Bitmap cached = loader.cache == null ? null : loader.cache.get(key);
        if (view != null) {
            loader.targets.put(view, this);
            if (cached == null && placeholder != 0) {
                view.setImageResource(placeholder);
            }
        }
        if (cached != null) {
            deliver(view, callback, cached);
            return;
        }
        loader.executor.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = decode();
                if (loader.cache != null) {
                    loader.cache.put(key, bitmap);
                }
            } catch (Exception | OutOfMemoryError e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> deliver(view, callback, result));
        });
    }

    private Bitmap decode() throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);
        byte[] bytes;
        try (InputStream in = connection.getInputStream()) {
            bytes = in.readAllBytes();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (config != null) {
            options.inPreferredConfig = config;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + url);
        }
        // A crop without a positive width and height comes back uncropped here, where Picasso
        // throws IllegalStateException instead.
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        if (crop) {
            // Scale to cover width x height, then keep the centre.
            float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            int w = Math.min(bitmap.getWidth(), Math.round(width / scale));
            int h = Math.min(bitmap.getHeight(), Math.round(height / scale));
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private void deliver(ImageView view, BitmapCallback callback, Bitmap bitmap) {
        if (view != null) {
            if (loader.targets.get(view) != this) {
                return;
            }
            loader.targets.remove(view);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else if (error != 0) {
                view.setImageResource(error);
            }
        }
        if (callback != null) {
            if (bitmap != null) {
                callback.onPaletteBitmap(bitmap);
            } else {
                callback.onAutoRefresh();
            }
        }
    }
}
