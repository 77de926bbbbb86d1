// Stand-in for AndroidX InputContentInfoCompat's implementation (renamed).
package u0;

import android.content.ClipDescription;
import android.net.Uri;

public interface g_2 {
    ClipDescription a();

    Uri c();

    void d();

    Uri e();

    Object g();
}
