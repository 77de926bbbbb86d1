package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import model.WallpaperItem;

/**
 * Click on a gallery image (kind 1, the only one): opens the picture at its original size.
 */
public final class HolderClickListener implements View.OnClickListener {

    public final MixedListAdapter adapter;
    public final ImageHolder holder;

    /**
     * kind is accepted but not kept, since there is only one click behaviour.
     */
    public HolderClickListener(int kind, MixedListAdapter adapter, ImageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.b();
        // A -1 from b() drops the tap.
        if (position == -1) {
            return;
        }
        // imagePath is appended as is, so it must start with a slash. For example, "/abc.jpg"
        // gives ".../t/p/original/abc.jpg".
        String path = ((WallpaperItem) adapter.items.get(position)).imagePath;
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://image.tmdb.org/t/p/original".concat(path))));
        } catch (ActivityNotFoundException ignored) {
            // no viewer on the device: the gallery stays as it is
        }
    }
}
