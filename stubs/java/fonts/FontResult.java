// Stand-in for AndroidX FontsContractCompat font info: status code (0 = OK) and the font file's Uri.
package fonts;

import android.net.Uri;

public class FontResult {
    public final int statusCode;
    public final Uri path;

    public FontResult(int statusCode, Uri path) {
        this.statusCode = statusCode;
        this.path = path;
    }
}
