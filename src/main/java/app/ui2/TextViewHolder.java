package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

/**
 * Row with an icon and a title (row_clear), looked up once when the holder is created.
 */
public final class TextViewHolder extends RecyclerView.ViewHolder {

    public final View rowView;
    public final ImageView iconImage;
    public final TextView titleText;

    public TextViewHolder(View view) {
        super(view);
        rowView = view.findViewById(R.id.ll_clear);
        iconImage = view.findViewById(R.id.iv_clear);
        titleText = view.findViewById(R.id.tv_clear);
    }
}
