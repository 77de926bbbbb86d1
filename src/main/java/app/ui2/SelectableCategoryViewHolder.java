/*
 * Holds two text-and-indicator pairs for one category row, a mobile pair and a TV pair.
 * CategoryAdapter shows one text per device type and shows the matching indicator view only on the
 * selected row.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

public final class SelectableCategoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView mobileText;
    public final View mobileView;
    public final TextView tvText;
    public final View tvView;

    public SelectableCategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        mobileText = itemView.findViewById(R.id.tv_cat_mob);
        mobileView = itemView.findViewById(R.id.vw_cat_mob);
        tvText = itemView.findViewById(R.id.tv_cat_tv);
        tvView = itemView.findViewById(R.id.vw_cat_tv);
    }
}
