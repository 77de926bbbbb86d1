// Stand-in for Picasso.get() under the adapters' short names: d() gives the loader, e(url) a request.
package gf;

import imageloader.ImageLoader;

public final class a0_2 {
    public static a0_2 d() {
        return new a0_2();
    }

    public g0_2 e(String url) {
        return new g0_2(ImageLoader.getInstance(), url);
    }
}
