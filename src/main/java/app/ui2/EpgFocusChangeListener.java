/*
 * When a program cell gains focus, tells the activity reached through the adapter's listener to
 * select this row with selectEpg(position, false); losing focus does nothing.
 */
package app.ui2;

import android.view.View;

import lantevik.streambox.activity.EPGOneActivity;

public final class EpgFocusChangeListener implements View.OnFocusChangeListener {

    public final EpgTimelineAdapter owner;
    public final int position;

    public EpgFocusChangeListener(EpgTimelineAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((EPGOneActivity) owner.listener.activity).selectEpg(position, false);
        }
    }
}
