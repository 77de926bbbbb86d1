package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Menu row; the adapter that creates it fills the fields before binding.
 */
public final class MenuHolder extends RecyclerView.ViewHolder {

    /**
     * These fields start null. Binding before the adapter assigns them throws.
     */
    public RelativeLayout layout;
    public TextView label;
    public ImageView icon;

    public MenuHolder(@NonNull View itemView) {
        super(itemView);
    }
}
