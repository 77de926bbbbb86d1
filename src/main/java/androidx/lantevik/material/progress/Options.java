/*
 * Holds the nine settings a circular progress drawable is built with, as produced by
 * CircularProgressBuilder.build(). Every field is final and set once in the constructor. The
 * accessors return the fields directly, including the colors array itself. equals, hashCode and
 * toString are written out by hand over the same nine fields, in the manner of a record.
 */
package androidx.lantevik.material.progress;

import android.view.animation.Interpolator;

import androidx.annotation.Keep;

import com.google.protobuf.q0_2;

import java.util.Objects;

@Keep
final class Options extends q0_2 {
    private final Interpolator angleInterpolator;
    private final float borderWidth;
    private final int[] colors;
    private final int maxSweepAngle;
    private final int minSweepAngle;
    private final float rotationSpeed;
    private final int style;
    private final float sweepSpeed;
    private final Interpolator sweepInterpolator;

    /**
     * The parameter order differs from the field declaration order: both interpolators come first,
     * then width, colors, speeds, angles and style. CircularProgressBuilder.build() passes its
     * arguments in exactly this order.
     */
    public Options(Interpolator angleInterpolator, Interpolator sweepInterpolator, float borderWidth, int[] colors, float sweepSpeed, float rotationSpeed, int minSweepAngle, int maxSweepAngle, int style) {
        super(0);
        this.angleInterpolator = angleInterpolator;
        this.sweepInterpolator = sweepInterpolator;
        this.borderWidth = borderWidth;
        this.colors = colors;
        this.sweepSpeed = sweepSpeed;
        this.rotationSpeed = rotationSpeed;
        this.minSweepAngle = minSweepAngle;
        this.maxSweepAngle = maxSweepAngle;
        this.style = style;
    }

    public Interpolator angleInterpolator() {
        return this.angleInterpolator;
    }

    public float borderWidth() {
        return this.borderWidth;
    }

    public int[] colors() {
        return this.colors;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            Options options = (Options) obj;
            // Primitives are compared with ==, and the interpolators through Objects.equals.
            // Colors also go through Objects.equals, which for arrays is reference identity, so
            // two Options holding equal but separate color arrays are not equal.
            return this.minSweepAngle == options.minSweepAngle && this.maxSweepAngle == options.maxSweepAngle && this.style == options.style && this.borderWidth == options.borderWidth && this.sweepSpeed == options.sweepSpeed && this.rotationSpeed == options.rotationSpeed && Objects.equals(this.angleInterpolator, options.angleInterpolator) && Objects.equals(this.sweepInterpolator, options.sweepInterpolator) && Objects.equals(this.colors, options.colors);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order: min, max, style, borderWidth, sweepSpeed, rotationSpeed, the
        // two interpolators, then colors, multiplying by 31 between steps. Floats enter by their
        // bit pattern. For example, min 20, max 300 and style 1 give ((20*31+300)*31+1)*31 =
        // 884151 before borderWidth's bits are added.
        int hash = (Float.floatToIntBits(this.borderWidth) + ((this.minSweepAngle * 31 + this.maxSweepAngle) * 31 + this.style) * 31) * 31;
        hash = (Float.floatToIntBits(this.sweepSpeed) + hash) * 31;
        hash = (Float.floatToIntBits(this.rotationSpeed) + hash) * 31;
        hash = (Objects.hashCode(this.angleInterpolator) + hash) * 31;
        hash = (Objects.hashCode(this.sweepInterpolator) + hash) * 31;
        // Objects.hashCode on an int[] uses the array's identity hash, which matches the
        // identity-based comparison in equals.
        return Objects.hashCode(this.colors) + hash;
    }

    public int maxSweepAngle() {
        return this.maxSweepAngle;
    }

    public int minSweepAngle() {
        return this.minSweepAngle;
    }

    public float rotationSpeed() {
        return this.rotationSpeed;
    }

    public int style() {
        return this.style;
    }

    public Interpolator sweepInterpolator() {
        return this.sweepInterpolator;
    }

    public float sweepSpeed() {
        return this.sweepSpeed;
    }

    @Override
    public final String toString() {
        Interpolator angle = this.angleInterpolator;
        Interpolator sweep = this.sweepInterpolator;
        Float borderWidthValue = Float.valueOf(this.borderWidth);
        int[] colorValues = this.colors;
        Float sweepSpeedValue = Float.valueOf(this.sweepSpeed);
        Float rotationSpeedValue = Float.valueOf(this.rotationSpeed);
        Integer minSweepValue = Integer.valueOf(this.minSweepAngle);
        Integer maxSweepValue = Integer.valueOf(this.maxSweepAngle);
        Integer styleValue = Integer.valueOf(this.style);
        Object[] values = {angle, sweep, borderWidthValue, colorValues, sweepSpeedValue, rotationSpeedValue, minSweepValue, maxSweepValue, styleValue};
        // The length test is never true for this literal, so the split always yields the nine
        // names. They are in the same order as values above, and the loop depends on both arrays
        // having equal length.
        String[] names = "angleInterpolator;sweepInterpolator;borderWidth;colors;sweepSpeed;rotationSpeed;minSweepAngle;maxSweepAngle;style".length() == 0 ? new String[0] : "angleInterpolator;sweepInterpolator;borderWidth;colors;sweepSpeed;rotationSpeed;minSweepAngle;maxSweepAngle;style".split(";");
        StringBuilder sb = new StringBuilder("Options[");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            sb.append("=");
            // The colors entry is printed with the array's default toString, not its contents.
            sb.append(values[i]);
            // The separator is skipped after the last pair, giving Options[angleInterpolator=...,
            // ..., style=1].
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
