// Stand-in for Media3's media source event: the window and period it is about.
package events;

import source.PeriodId;

public class PeriodEvent {
    public int windowIndex;
    public PeriodId periodId;
}
