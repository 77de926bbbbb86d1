package app.ui2;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

/**
 * A row of a single-choice list: its radio button.
 */
public class FilterViewHolder extends RecyclerView.ViewHolder {

    public final RadioButton radioButton;

    public FilterViewHolder(View view) {
        super(view);
        // rd_item must exist in the row layout, or radioButton is null.
        radioButton = view.findViewById(R.id.rd_item);
    }
}
