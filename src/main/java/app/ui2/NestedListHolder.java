/*
 * Wraps a row holding a nested RecyclerView; list stays null until the creating code assigns it.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NestedListHolder extends RecyclerView.ViewHolder {

    public RecyclerView list ;

    public NestedListHolder(View view) {
        super( view );
    }
}
