/*
 * Holds the four views of a sign-in option row, each found once by id from the inflated row, so
 * binding code can set them directly. It has no binding logic of its own.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

// A sign-in option row (row_login_list): icon, title, selected mark and the clickable row.
public final class LoginOptionViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final ImageView iconImage;
    public final View selectedView, rowView;

    public LoginOptionViewHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.iv_list_title);
        iconImage = view.findViewById(R.id.iv_list_logo);
        // Only the mark's view is held here; whether it shows is up to the code that binds the
        // row.
        selectedView = view.findViewById(R.id.iv_login_selected);
        rowView = view.findViewById(R.id.rl_login_list);
    }
}
