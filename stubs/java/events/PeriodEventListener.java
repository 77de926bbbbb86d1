// Stand-in for Media3's MediaSourceEventListener.
package events;

import media.LoadData;
import source.PeriodId;

public interface PeriodEventListener {
    void onLoadData(int windowIndex, PeriodId periodId, LoadData data);

    void onError(int windowIndex, PeriodId periodId, Exception error);
}
