/*
 * Holds the name label and container layout of a category row, looked up once so binding code can
 * reuse them without repeated findViewById calls.
 */
package app.ui2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import latvtuya.appcom.R;

public final class CategoryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final TextView nameView;
    public final RelativeLayout container;

    public CategoryViewHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.tv_category_name);
        container = view.findViewById(R.id.rl_category);
    }
}
