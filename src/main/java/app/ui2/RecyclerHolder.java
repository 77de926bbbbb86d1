/*
 * Holds a row with a nested RecyclerView; the constructor only passes the item view on, so list
 * stays null until assigned.
 */
package app.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHolder extends RecyclerView.ViewHolder {

    public RecyclerView list ;
    public RecyclerHolder(@NonNull View item) {
        super( item );
    }
}
