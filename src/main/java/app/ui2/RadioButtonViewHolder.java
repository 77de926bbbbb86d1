/*
 * Keeps the single radio button of a list row, found once at creation.
 */
package app.ui2;

import android.view.View;
import android.widget.RadioButton;

import latvtuya.appcom.R;

public final class RadioButtonViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final RadioButton radioButton;

    public RadioButtonViewHolder(View view) {
        super(view);
        radioButton = view.findViewById(R.id.rd_item);
    }
}
