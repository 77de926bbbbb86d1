/*
 * Caches the label, check icon and surrounding layout of a checkbox row; action 0 of
 * MultiActionClickListener swaps checkboxImage between the checked and blank icons when the item
 * is toggled.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import latvtuya.appcom.R;

public final class CheckboxViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final TextView checkboxText;
    public final ImageView checkboxImage;
    public final RelativeLayout checkboxLayout;

    public CheckboxViewHolder(View view) {
        super(view);
        checkboxText = view.findViewById(R.id.tv_checkbox);
        checkboxImage = view.findViewById(R.id.iv_checkbox);
        checkboxLayout = view.findViewById(R.id.rl_checkbox);
    }
}
