// Stand-in for the UI library's IconView: an image view used as an icon button.
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IconView extends ImageView {
    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
