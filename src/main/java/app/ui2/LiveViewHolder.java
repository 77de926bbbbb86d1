/*
 * Caches the logo, name text, epg layout and a plain view of one live row. All are found once by
 * id in the constructor and kept in final fields for the binding adapter to fill.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

public final class LiveViewHolder extends RecyclerView.ViewHolder {

    public final View liveView;
    public final RelativeLayout epgLayout;
    public final ImageView logo;
    public final TextView nameText;

    public LiveViewHolder(@NonNull View itemView) {
        super(itemView);
        logo = itemView.findViewById(R.id.iv_live_logo);
        nameText = itemView.findViewById(R.id.tv_live_name);
        epgLayout = itemView.findViewById(R.id.rl_epg_live);
        liveView = itemView.findViewById(R.id.vw_live);
    }
}
