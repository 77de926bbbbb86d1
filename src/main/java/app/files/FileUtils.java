package app.files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

// File facts of a picked document.
public final class FileUtils {
    // The document's file name, or its last path segment when the provider has none.
    public static String getDisplayName(Context context, Uri uri) {
        // try-with-resources closes the cursor; a null cursor is allowed and skipped.
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                return c.getString(0);
            }
        }
        // Also reached when the cursor is null or empty, or the name is null.
        return uri.getLastPathSegment();
    }
}
