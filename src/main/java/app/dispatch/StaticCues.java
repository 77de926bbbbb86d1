/*
 * Presents a fixed cue list as a subtitle with one event at time 0: before it no cues show, from
 * it on the list is returned.
 */
package app.dispatch;

import java.util.Collections;
import java.util.List;

import subtitle.Subtitle;

public final class StaticCues implements Subtitle {

    public List cues;

    public StaticCues(List cues) {
        this.cues = cues;
    }

    public StaticCues() {
    }

    @Override
    public int getNextEventIndex(long time) {
        // Negative times point to event 0; from 0 on, -1 means no later event remains.
        return time < 0 ? 0 : -1;
    }

    @Override
    public long getEventTime(int index) {
        checks.Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public List getCues(long time) {
        return time >= 0 ? cues : Collections.emptyList();
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }
}
