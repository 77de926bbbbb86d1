/*
 * Checks CircularProgressBuilder's starting values and setter validation under Robolectric. A
 * builder made with false and one made with true start with different single colours. Each setter
 * accepts its boundary values but throws IllegalArgumentException with a fixed message just past
 * them.
 */
package androidx.lantevik.material.progress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircularProgressBuilderTest {

    private static void fails(String message, Runnable call) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, call::run).getMessage());
    }

    @Test
    public void startsFromResourcesOrLegacyValuesAndChecksSettings() {
        Context context = RuntimeEnvironment.getApplication();
        CircularProgressBuilder builder = new CircularProgressBuilder(context, false);
        assertArrayEquals(new int[]{0xFF2196F3}, builder.colors);
        // The default sweep range of 20 to 300 degrees and stroke width 4.0 are joined into one
        // string, so one assertion covers all three values.
        assertEquals("20-300 4.0", builder.minSweepAngle + "-" + builder.maxSweepAngle + " " + builder.strokeWidth);
        assertArrayEquals(new int[]{0xFF0000FF}, new CircularProgressBuilder(context, true).colors);

        // The boundaries 0 and 360, stroke width 0 and these speeds are all accepted without
        // error.
        builder.setMinSweepAngle(0);
        builder.setMaxSweepAngle(360);
        builder.setStrokeWidth(0f);
        builder.setSweepSpeed(2f);
        builder.setRotationSpeed(0.5f);
        builder.setColors(new int[]{1, 2});
        fails("Illegal angle 361: must be >=0 and <=360", () -> builder.setMaxSweepAngle(361));
        fails("Illegal angle -1: must be >=0 and <=360", () -> builder.setMinSweepAngle(-1));
        // Speed 0 is refused although the message says ">= 0", so the rule the code enforces is
        // strictly positive.
        fails("Speed must be >= 0", () -> builder.setSweepSpeed(0f));
        fails("Speed must be >= 0", () -> builder.setRotationSpeed(-1f));
        // Stroke width 0 was accepted above but -1 is not; the message formats the float with six
        // decimals.
        fails("StrokeWidth -1.000000 must be positive", () -> builder.setStrokeWidth(-1f));
        fails("You must provide at least 1 color", () -> builder.setColors(new int[0]));
        // Refused calls leave the values set before them in place.
        assertEquals("0-360 0.0 2.0 0.5 2", builder.minSweepAngle + "-" + builder.maxSweepAngle + " " + builder.strokeWidth
                + " " + builder.sweepSpeed + " " + builder.rotationSpeed + " " + builder.colors.length);
    }
}
