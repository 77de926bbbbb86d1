/*
 * Checks StaticCues as a subtitle with a single event at time 0: its event count, index and time
 * lookups, and which cue list applies before and after that time.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.List;

public class StaticCuesTest {

    // One event at time 0: its cues apply from then on.
    @Test
    public void cuesApplyFromTimeZero() {
        List<String> cues = List.of("Hello");
        StaticCues subtitle = new StaticCues(cues);
        assertEquals(1, subtitle.getEventTimeCount());
        // Before time 0 the next event is index 0; from time 0 on there is none, shown as -1.
        assertEquals(0, subtitle.getNextEventIndex(-1));
        assertEquals(-1, subtitle.getNextEventIndex(0));
        assertEquals(0, subtitle.getEventTime(0));
        assertThrows(IllegalArgumentException.class, () -> subtitle.getEventTime(1));
        assertSame(cues, subtitle.getCues(5));
        // Before time 0 the cues are an empty list, while the no-argument constructor gives null
        // cues.
        assertEquals(List.of(), subtitle.getCues(-1));
        assertNull(new StaticCues().getCues(0));
    }
}
