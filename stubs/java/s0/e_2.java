// Stand-in for AndroidX ContentInfoCompat (renamed): clip p from source q, built in place.
package s0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class e_2 implements d_2 {
    public ClipData p;
    public int q;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void h(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public e_2 build() {
        return this;
    }
}
