package app.callbacks;

import android.graphics.Bitmap;

import image.BitmapCallback;

// An image that failed to load (kind 19: an episode's) shows its placeholder instead.
public final class ImageLoadCallback implements BitmapCallback {
    public final Runnable onFailure;

    /**
     * kind is not kept, so every instance behaves the same.
     */
    public ImageLoadCallback(Runnable onFailure, int kind) {
        this.onFailure = onFailure;
    }

    @Override
    public void onAutoRefresh() {
        // Every call runs onFailure; a bitmap given to onPaletteBitmap is ignored.
        onFailure.run();
    }

    @Override
    public void onPaletteBitmap(Bitmap bitmap) {
    }
}
