/*
 * Holds a wallpaper row; both view fields are left null here for the creating code to assign.
 */
package app.ui2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageHolder extends RecyclerView.ViewHolder {

    public RelativeLayout wallpaperLayout;
    public ImageViewRound wallpaperImage;

    public ImageHolder(View view) {
        super( view );
    }
}
