/*
 * Keeps VibeUIActivity's tab highlight in step with the pager: callback a passes its position to
 * highlightTab, while b ignores its position and offset.
 */
package app.listeners2;

import lantevik.streambox.activity.ui.VibeUIActivity;

public final class VibePageListener implements androidx.viewpager.widget.OnPageChangeListener {

    public final VibeUIActivity activity;

    public VibePageListener(VibeUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        activity.highlightTab(position);
    }

    @Override
    public void b(int position, float positionOffset) { }
}
