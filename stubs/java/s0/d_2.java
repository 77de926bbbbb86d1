// Stand-in for AndroidX ContentInfoCompat.Builder (renamed): h sets the link Uri.
package s0;

import android.net.Uri;
import android.os.Bundle;

public interface d_2 {
    void h(Uri linkUri);

    void setExtras(Bundle extras);

    e_2 build();
}
