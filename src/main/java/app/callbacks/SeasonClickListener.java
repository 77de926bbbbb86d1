package app.callbacks;

import interfaces.ItemListener;
import lantevik.streambox.activity.DetailsSeriesActivity;

// The seasons row of a series: a chosen season lists its episodes on this screen.
public final class SeasonClickListener implements ItemListener {
    /**
     * The details screen whose episode list shows the chosen season.
     */
    public final DetailsSeriesActivity activity;

    public SeasonClickListener(DetailsSeriesActivity activity) {
        this.activity = activity;
    }
}
