/*
 * Looks up the tick icon, DNS text and list layout of one inflated row once, in the constructor,
 * and keeps them in final fields for the adapter that binds the row.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

public final class DnsViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout dnsLayout;
    public final TextView dnsText;
    public final ImageView tickIcon;

    public DnsViewHolder(@NonNull View itemView) {
        super(itemView);
        tickIcon = itemView.findViewById(R.id.iv_tick);
        dnsText = itemView.findViewById(R.id.tv_dns);
        dnsLayout = itemView.findViewById(R.id.ll_dns_list);
    }
}
