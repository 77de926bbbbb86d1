// Stand-in for the UI library's shimmer placeholder: a light band sweeps across the view while it is shown.
package androidx.nemosofts.material;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class ShimmerEffects extends View {
    final Paint band = new Paint();

    public ShimmerEffects(Context context, AttributeSet attrs) {
        super(context, attrs);
        band.setColor(0x55FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), f = (SystemClock.uptimeMillis() % 1200) / 1200f * 1.5f;
        canvas.drawRect(w * (f - 0.5f), 0, w * f, getHeight(), band);
        if (isShown()) postInvalidateOnAnimation();
    }
}
