package adapters;

import android.view.View;

import app.ui2.EpgTimelineAdapter;
import lantevik.streambox.activity.EPGOneActivity;

/**
 * A tapped programme of the guide's timeline (kind 2): its channel row is selected and played.
 */
public final class ProgrammeClickListener implements View.OnClickListener {

    public final EpgTimelineAdapter adapter;
    public final int position;

    public ProgrammeClickListener(EpgTimelineAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The position is the one captured when the listener was made. The adapter's activity must be
     * an EPGOneActivity, or the cast throws.
     */
    @Override
    public void onClick(View v) {
        ((EPGOneActivity) adapter.listener.activity).selectEpg(position, true);
    }
}
