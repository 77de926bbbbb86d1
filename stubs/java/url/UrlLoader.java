// Stand-in for Glide's URL loader: the factory it was built by.
package url;

import model.ModelLoader;

public class UrlLoader implements ModelLoader {
    public final Object factory;

    public UrlLoader(Object factory) {
        this.factory = factory;
    }
}
