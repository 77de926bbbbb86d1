/*
 * Draws one animated arc per frame from the time since the drawable was created, with colours,
 * speeds, interpolators, stroke width and sweep range taken from the options. Each draw asks to be
 * drawn again, which keeps the animation running. In power save mode the time stays at zero and no
 * redraw is asked, so one still frame shows.
 */
package androidx.lantevik.material.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.os.SystemClock;

// The maker's circular progress: an arc that turns and grows between the min and max sweep angles,
// one colour per turn; it stands still in power save mode.
public final class CircularProgressDrawable extends Drawable {
    private final PowerManager powerManager;
    private final Options options;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final long start = SystemClock.uptimeMillis();
    private int alpha = 255;

    public CircularProgressDrawable(PowerManager powerManager, Options options, boolean legacy, int flags) {
        this.powerManager = powerManager;
        this.options = options;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(options.borderWidth());
    }

    public static PowerManager powerManager(Context context) {
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    @Override
    public void draw(Canvas canvas) {
        // A null power manager means the arc always animates.
        boolean still = powerManager != null && powerManager.isPowerSaveMode();
        float t = still ? 0 : (SystemClock.uptimeMillis() - start) / 1000f;
        int[] colors = options.colors();
        // The colour moves on once per whole sweep cycle: with sweepSpeed 1 and three colours, t
        // 4.5 gives index 4 % 3 = 1.
        paint.setColor(colors[(int) (t * options.sweepSpeed()) % colors.length]);
        // Setting the colour also resets the paint's alpha, so the stored alpha is applied after
        // it.
        paint.setAlpha(alpha);
        float angle = 360 * options.angleInterpolator().getInterpolation(t * options.rotationSpeed() % 1);
        float grow = options.sweepInterpolator().getInterpolation(t * options.sweepSpeed() % 1);
        // For example, min 20, max 300 and grow 0.5 give a sweep of 160 degrees.
        float sweep = options.minSweepAngle() + (options.maxSweepAngle() - options.minSweepAngle()) * grow;
        RectF box = new RectF(getBounds());
        box.inset(options.borderWidth() / 2, options.borderWidth() / 2);
        canvas.drawArc(box, angle, sweep, false, paint);
        if (!still) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
