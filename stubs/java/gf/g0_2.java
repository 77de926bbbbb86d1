// Stand-in for Picasso's RequestCreator under the adapters' short names.
package gf;

import android.graphics.Bitmap;
import android.widget.ImageView;

import image.BitmapCallback;
import imageloader.ImageLoader;

public final class g0_2 extends ImageRequest {
    // The request's size spec: a(w, h) resizes.
    public final g0_2 b = this;

    public g0_2(ImageLoader loader, String url) {
        super(loader, url);
    }

    public void a(int width, int height) {
        resize(width, height);
    }

    public void a() {
        crop();
    }

    public void b() {
        config = Bitmap.Config.RGB_565;
    }

    public void h(int resId) {
        placeholder(resId);
    }

    public void d(int resId) {
        error(resId);
    }

    public void f(ImageView view, BitmapCallback callback) {
        into(view, callback);
    }

    public void g(BitmapCallback target) {
        into(null, target);
    }
}
