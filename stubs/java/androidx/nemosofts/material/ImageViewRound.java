// Stand-in for the UI library's ImageViewRound: an image view clipped to rounded corners.
package androidx.nemosofts.material;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class ImageViewRound extends ImageView {
    public ImageViewRound(Context context, AttributeSet attrs) {
        super(context, attrs);
        float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
