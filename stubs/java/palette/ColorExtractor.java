// Stand-in for AndroidX Palette.Builder: finds a bitmap's vibrant colour and hands the palette over.
package palette;

import android.graphics.Bitmap;

import app.palette.PaletteListener;
import app.palette.StyleMap;

public final class ColorExtractor {
    private final Bitmap bitmap;

    public ColorExtractor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Runs on the calling thread and calls back before returning, whereas Palette.Builder's
     * generate with a listener does its work in the background.
     */
    public void extract(PaletteListener listener) {
        listener.applyTint(new StyleMap(vibrant()));
    }

    public void extract(w4.PaletteAsyncListener listener) {
        listener.d(new w4.Palette(vibrant()));
    }

    // The most frequent saturated colour (4 bits per channel), weighted by saturation; null if grey.
    private Integer vibrant() {
        int[] counts = new int[4096];
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int step = Math.max(1, Math.max(w, h) / 64);
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                int c = bitmap.getPixel(x, y);
                counts[(c >> 12 & 0xF00) | (c >> 8 & 0xF0) | (c >> 4 & 0xF)]++;
            }
        }
        Integer best = null;
        float bestScore = 0;
        for (int i = 0; i < 4096; i++) {
            int r = (i >> 8) * 17, g = (i >> 4 & 0xF) * 17, b = (i & 0xF) * 17;
            int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
            float score = max < 50 ? 0 : counts[i] * (max - min) / (float) max;
            if (score > bestScore) {
                bestScore = score;
                best = 0xFF000000 | r << 16 | g << 8 | b;
            }
        }
        return best;
    }
}
