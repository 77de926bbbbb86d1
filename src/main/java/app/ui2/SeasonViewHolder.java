/*
 * Keeps the season name text and the season layout of one row, found once by id in the
 * constructor, so the adapter can set text and handlers on each bind.
 */
package app.ui2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout seasonLayout;
    public final TextView seasonName;

    public SeasonViewHolder(@NonNull View itemView) {
        super(itemView);
        seasonName = itemView.findViewById(R.id.tv_season_name);
        seasonLayout = itemView.findViewById(R.id.rl_season);
    }
}
