// Stand-in for AndroidX ContentInfoCompat.Builder: h sets the link Uri.
package s0;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilder {
    void h(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfoCompat build();
}
