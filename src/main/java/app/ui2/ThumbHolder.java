/*
 * Caches a thumbnail image, its container and the row root for binding. Each is looked up once in
 * the constructor, so binds skip view searches, and an absent id leaves its field null.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import latvtuya.appcom.R;

public final class ThumbHolder extends RecyclerView.ViewHolder {

    public final ImageView thumb;
    public final View thumbContainer;
    public final View itemRoot;

    public ThumbHolder(@NonNull View item) {
        super( item );
        thumb = item.findViewById(R.id.iv_thumb);
        thumbContainer = item.findViewById(R.id.fl_thumb_container);
        itemRoot = item.findViewById(R.id.ll_item_root);
    }
}
