/*
 * Caches the name text, URL text, rounded background image and list layout of one row. Each is
 * found once by id in the constructor and kept in a final field, so binding code reads them
 * directly without searching the view tree again.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

public final class UrlViewHolder extends RecyclerView.ViewHolder {

    public final ImageViewRound backgroundView;
    public final LinearLayout listLayout;
    public final TextView nameText;
    public final TextView urlText;

    public UrlViewHolder(@NonNull View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.tv_any_name);
        urlText = itemView.findViewById(R.id.tv_video_url);
        backgroundView = itemView.findViewById(R.id.iv_color_bg);
        listLayout = itemView.findViewById(R.id.ll_single_list);
    }
}
