package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gf.g0_2;
import latvtuya.appcom.R;

/**
 * A channel row (row_live_channel): row, logo and name; used by the live player's channel list.
 */
public class LiveOptionViewHolder extends RecyclerView.ViewHolder {

    public final View liveView;
    public final ImageView logo;
    public final TextView nameText;

    public LiveOptionViewHolder(View view) {
        super(view);
        liveView = view.findViewById(R.id.vw_live);
        logo = view.findViewById(R.id.iv_live_logo);
        nameText = view.findViewById(R.id.tv_live_name);
    }

    // Shows the name and the logo (the placeholder without one); a tap goes to the listener.
    public void bind(String name, String image, View.OnClickListener listener) {
        nameText.setText(name);
        // The placeholder is set first, so a recycled row never keeps the previous channel's logo
        // while loading or when there is none.
        logo.setImageResource(R.drawable.placeholder_live);
        // A null or empty image keeps the placeholder and starts no request.
        if (image != null && !image.isEmpty()) {
            g0_2 request = gf.a0_2.d().e(image);
            request.h(R.drawable.placeholder_live);
            request.d(R.drawable.placeholder_live);
            request.f(logo, null);
        }
        // The listener is set on each bind, so a recycled row takes the new one.
        liveView.setOnClickListener(listener);
    }
}
