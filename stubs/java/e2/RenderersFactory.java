// Stand-in for Media3's DefaultRenderersFactory: whether hardware decoders are preferred.
package e2;

import android.content.Context;

public class RenderersFactory {
    public final Context context;
    public final boolean hardwareDecoding;

    public RenderersFactory(Context context, boolean hardwareDecoding) {
        this.context = context;
        this.hardwareDecoding = hardwareDecoding;
    }
}
