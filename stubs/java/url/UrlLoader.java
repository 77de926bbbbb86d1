// Stand-in for Glide's URL loader.
package url;

import model.ModelLoader;

public class UrlLoader implements ModelLoader {
    public UrlLoader(Object factory) {
    }
}
