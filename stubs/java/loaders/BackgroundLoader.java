// Stand-in for EmojiCompat's background font-loader owner: the context fonts load from.
package loaders;

import android.content.Context;

public class BackgroundLoader {
    public Context context;
}
