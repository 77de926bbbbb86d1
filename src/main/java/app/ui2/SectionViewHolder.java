/*
 * Section-row holder for a title, icon and nested list; the constructor binds none of them, so
 * callers assign the fields before use.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.IconView;
import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {

    public TextView title;

    public IconView icon;
    public RecyclerView list;

    public SectionViewHolder(View itemView) {
        super(itemView);
    }
}
