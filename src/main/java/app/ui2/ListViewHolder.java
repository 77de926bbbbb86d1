/*
 * Caches the title text, logo, more icon and login list layout of one inflated row, each looked up
 * once by id in the constructor. They are kept in final fields so an adapter can set text, images
 * and click handlers on them for each bound item.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

public final class ListViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout loginLayout;
    public final ImageView logo;
    public final ImageView moreIcon;
    public final TextView title;

    public ListViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.iv_list_title);
        logo = itemView.findViewById(R.id.iv_list_logo);
        moreIcon = itemView.findViewById(R.id.iv_more);
        loginLayout = itemView.findViewById(R.id.rl_login_list);
    }
}
