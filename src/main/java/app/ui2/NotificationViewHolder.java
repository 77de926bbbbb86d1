package app.ui2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Notification row; the adapter that creates it fills the fields before binding.
 */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {

    /**
     * All null until the creating adapter assigns them. Nothing here looks them up.
     */
    public TextView titleText, subtitleText, dateText, removeText;
    public RelativeLayout rowLayout;

    public NotificationViewHolder(View itemView) {
        super(itemView);
    }
}
