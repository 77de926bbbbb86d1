// Stand-in for AndroidX TypefaceCompat: impl builds a typeface from the first font file.
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import fonts.FontResult;

public final class TypefaceCompat {
    public static final Impl impl = new Impl();

    public static class Impl {
        public Typeface createFromFontInfo(Context context, FontResult[] fonts, int style) {
            // Style is ignored here; AndroidX picks the best matching font instead.
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fonts[0].path, "r")) {
                return new Typeface.Builder(fd.getFileDescriptor()).build();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
