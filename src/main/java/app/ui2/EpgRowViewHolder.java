/*
 * Holds the three views of one timeline row: a selection marker the adapter shows only on the
 * selected row, the horizontally scrolling strip, and the container that program cells are added
 * to.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;

import latvtuya.appcom.R;

import lantevik.streambox.utils.view.SyncHorizontalScrollView;

public final class EpgRowViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final View selectedView;
    public final SyncHorizontalScrollView scrollView;
    public final LinearLayout programContainer;

    public EpgRowViewHolder(View view) {
        super(view);
        selectedView = view.findViewById(R.id.vw_row_selected);
        scrollView = view.findViewById(R.id.hsv_row);
        programContainer = view.findViewById(R.id.ll_program_container);
    }
}
