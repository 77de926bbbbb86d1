/*
 * Declares title, subtitle, detail text and image fields, but the constructor only passes the view
 * on. All four stay null until assigned from outside.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TextImageViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public TextView subtitleText;
    public TextView detailText;
    public ImageView image;

    public TextImageViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
