/*
 * Collects settings for a circular progress drawable and turns them into an Options snapshot. The
 * constructor fills in defaults. In legacy mode they are fixed values; otherwise they come from
 * app resources, with fixed values used when a resource is missing. The setters overwrite single
 * fields after checking them through Checks.fail. build() copies the current fields into a new
 * Options and hands it to CircularProgressDrawable, together with the power manager fetched at
 * construction. A builder can call build() more than once, since build() reads the fields without
 * resetting them.
 */
package androidx.lantevik.material.progress;

import android.content.Context;
import android.content.res.Resources;
import android.os.PowerManager;
import android.view.animation.LinearInterpolator;

import com.google.protobuf.q0_2;

import interpolation.CurveInterpolator;

import java.util.Locale;

import latvtuya.appcom.R;

import app.listeners2.Checks;

public final class CircularProgressBuilder {
    /**
     * These are shared static instances, so every builder, and every Options it builds, refers to
     * the same interpolator objects.
     */
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final CurveInterpolator defaultSweepInterpolator = new CurveInterpolator(1);
    public final CurveInterpolator sweepInterpolator = defaultSweepInterpolator;
    public final LinearInterpolator angleInterpolator = linearInterpolator;
    public final boolean isLegacy;
    public float strokeWidth;
    public float sweepSpeed;
    public float rotationSpeed;
    public int[] colors;
    public int minSweepAngle;
    public int maxSweepAngle;
    public final int style;
    public final PowerManager powerManager;

    public CircularProgressBuilder(Context context, boolean isLegacy) {
        this.isLegacy = isLegacy;
        // Stroke width comes from a dimension resource in both modes; only the colors and sweep
        // angles differ between the legacy and resource-backed defaults.
        this.strokeWidth = context.getResources().getDimension(R.dimen.pb_default_stroke_width);
        this.sweepSpeed = 1.0f;
        this.rotationSpeed = 1.0f;
        Resources resources = context.getResources();
        if (isLegacy) {
            this.colors = new int[]{-16776961};
            this.minSweepAngle = 20;
            this.maxSweepAngle = 300;
        } else {
            // If any of the three lookups throws, all three fields are reset to the fixed
            // fallback, so a color already read before a missing integer is discarded.
            try {
                this.colors = new int[]{context.getColor(R.color.pb_default_color)};
                this.minSweepAngle = resources.getInteger(R.integer.pb_default_min_sweep_angle);
                this.maxSweepAngle = resources.getInteger(R.integer.pb_default_max_sweep_angle);
            } catch (Resources.NotFoundException e) {
                this.colors = new int[]{-7829368};
                this.minSweepAngle = 20;
                this.maxSweepAngle = 300;
            }
        }
        this.style = 1;
        this.powerManager = CircularProgressDrawable.powerManager(context);
    }

    /**
     * Accepts 0 through 360 inclusive and passes anything else to Checks.fail with the angle in
     * the message. Each value is checked on its own; nothing compares min against max.
     */
    public static void validateAngle(int angle) {
        if (angle >= 0 && angle <= 360) {
            return;
        }
        Locale locale = Locale.US;
        Checks.fail(q0_2.g(angle, "Illegal angle ", ": must be >=0 and <=360"));
    }

    public final CircularProgressDrawable build() {
        float width = this.strokeWidth;
        int[] colorValues = this.colors;
        float sweep = this.sweepSpeed;
        float rotation = this.rotationSpeed;
        int minAngle = this.minSweepAngle;
        int maxAngle = this.maxSweepAngle;
        int styleValue = this.style;
        LinearInterpolator angle = this.angleInterpolator;
        CurveInterpolator sweepCurve = this.sweepInterpolator;
        // The colors array is passed by reference, so writing into it after build() is also
        // visible through the built Options.
        return new CircularProgressDrawable(this.powerManager, new Options(angle, sweepCurve, width, colorValues, sweep, rotation, minAngle, maxAngle, styleValue), this.isLegacy, 0);
    }

    public final void setColor(int color) {
        this.colors = new int[]{color};
    }

    public final void setColors(int[] colors) {
        // The caller's array is stored as is, not copied. An empty array goes to Checks.fail, and
        // the previous colors stay in place if that call returns.
        if (colors.length != 0) {
            this.colors = colors;
        } else {
            Checks.fail("You must provide at least 1 color");
        }
    }

    public final void setMaxSweepAngle(int angle) {
        validateAngle(angle);
        this.maxSweepAngle = angle;
    }

    public final void setMinSweepAngle(int angle) {
        validateAngle(angle);
        this.minSweepAngle = angle;
    }

    public final void setRotationSpeed(float speed) {
        // Zero and negative speeds both go to Checks.fail; only the else branch stores the value.
        if (speed <= 0.0f) {
            Checks.fail("Speed must be >= 0");
        } else {
            this.rotationSpeed = speed;
        }
    }

    public final void setStrokeWidth(float width) {
        // Unlike the speed setters, a width of exactly 0 passes this check.
        if (width < 0.0f) {
            Checks.fail(String.format(Locale.US, "%s %f must be positive", "StrokeWidth", Float.valueOf(width)));
        } else {
            this.strokeWidth = width;
        }
    }

    public final void setSweepSpeed(float speed) {
        if (speed <= 0.0f) {
            Checks.fail("Speed must be >= 0");
        } else {
            this.sweepSpeed = speed;
        }
    }
}
