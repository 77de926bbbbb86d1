/*
 * Only passes the row view to the superclass; the public layout, label and icon fields start null
 * and must be assigned before use.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class IconViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout layout;
    public TextView label;
    public ImageView icon;

    public IconViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
