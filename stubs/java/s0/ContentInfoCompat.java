// Stand-in for AndroidX ContentInfoCompat: clip p from source q, built in place (a text view takes only the clip).
package s0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class ContentInfoCompat implements ContentInfoBuilder {
    public ClipData p;
    public int q;

    @Override
    public void h(Uri linkUri) {
    }

    @Override
    public void setExtras(Bundle extras) {
    }

    @Override
    public ContentInfoCompat build() {
        return this;
    }
}
