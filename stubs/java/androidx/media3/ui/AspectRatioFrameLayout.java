// Stand-in for Media3's AspectRatioFrameLayout: the frame around the video surface and its resize mode.
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    public static final int RESIZE_MODE_FIT = 0, RESIZE_MODE_FILL = 3, RESIZE_MODE_ZOOM = 4;
    public int resizeMode;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }
}
