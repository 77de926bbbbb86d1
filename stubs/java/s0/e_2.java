// Stand-in for AndroidX ContentInfoCompat (renamed): clip p from source q, built in place (a text view takes only the clip).
package s0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class e_2 implements d_2 {
    public ClipData p;
    public int q;

    @Override
    public void h(Uri linkUri) {
    }

    @Override
    public void setExtras(Bundle extras) {
    }

    @Override
    public e_2 build() {
        return this;
    }
}
