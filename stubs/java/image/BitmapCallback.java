// Stand-in for the image loader's callback: onPaletteBitmap on success, onAutoRefresh on failure.
package image;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onAutoRefresh();

    void onPaletteBitmap(Bitmap bitmap);
}
