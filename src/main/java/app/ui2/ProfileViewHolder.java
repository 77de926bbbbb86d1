/*
 * Holds the four text views of a profile row (title, username, source and initial), looked up once
 * when the holder is created.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import latvtuya.appcom.R;

public final class ProfileViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView titleView, usernameView, sourceView, initialView;

    public ProfileViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.tv_profile_title);
        usernameView = view.findViewById(R.id.tv_profile_username);
        sourceView = view.findViewById(R.id.tv_profile_source);
        initialView = view.findViewById(R.id.tv_profile_initial);
    }
}
