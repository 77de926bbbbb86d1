/*
 * Caches the category name text, catch-up icon and category layout of one inflated row. They are
 * looked up once by id in the constructor, so binding code can reuse them without repeated
 * findViewById calls.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

public final class CatchUpViewHolder extends RecyclerView.ViewHolder {

    public final TextView catName;
    public final ImageView catchUpIcon;
    public final RelativeLayout catLayout;

    public CatchUpViewHolder(@NonNull View itemView) {
        super(itemView);
        catName = itemView.findViewById(R.id.tv_cat);
        catchUpIcon = itemView.findViewById(R.id.iv_catch_up);
        catLayout = itemView.findViewById(R.id.rl_cat);
    }
}
