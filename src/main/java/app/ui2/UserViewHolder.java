/*
 * Caches one user row's name, avatar-letter and subtitle texts, its colour background and its two
 * enclosing layouts, each found by id once per holder. ItemClickListener and ItemLongClickListener
 * take this holder and read its adapter position when the row is tapped or long-pressed.
 */
package app.ui2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import latvtuya.appcom.R;

public final class UserViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final RelativeLayout backgroundLayout;
    public final ImageViewRound colorBg;
    public final RelativeLayout listLayout;
    public final TextView nameText;
    public final TextView logoText;
    public final TextView subtitleText;

    public UserViewHolder(final View users) {
        super(users);
        nameText = users.findViewById(R.id.tv_users_list);
        logoText = users.findViewById(R.id.tv_users_logo);
        subtitleText = users.findViewById(R.id.tv_users_list_sub);
        colorBg = users.findViewById(R.id.iv_color_bg);
        backgroundLayout = users.findViewById(R.id.rl_users_bg);
        listLayout = users.findViewById(R.id.rl_users_list);
    }
}
