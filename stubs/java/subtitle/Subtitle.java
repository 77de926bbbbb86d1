// Stand-in for Media3's Subtitle interface.
package subtitle;

import java.util.List;

public interface Subtitle {
    int getNextEventIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    List getCues(long timeUs);
}
