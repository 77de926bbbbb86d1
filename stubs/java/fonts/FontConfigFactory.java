// Stand-in for AndroidX DefaultEmojiCompatConfig: no downloadable-font provider exists here, so there is no config.
package fonts;

import android.content.Context;

import fontconfig.FontConfig;

public final class FontConfigFactory {
    public static FontConfig create(Context context) {
        return null;
    }
}
