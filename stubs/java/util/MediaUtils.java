// Stand-in for Media3's Util: clamping, content type from a URI and the user agent string.
package util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class MediaUtils {
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    // 0 DASH, 1 Smooth Streaming, 2 HLS, 3 RTSP, 4 anything else.
    public static int inferContentType(Uri uri) {
        if ("rtsp".equalsIgnoreCase(uri.getScheme())) {
            return 3;
        }
        String path = String.valueOf(uri.getPath()).toLowerCase();
        if (path.endsWith(".mpd")) {
            return 0;
        }
        if (path.endsWith(".ism") || path.endsWith(".isml") || path.endsWith("/manifest")) {
            return 1;
        }
        return path.endsWith(".m3u8") ? 2 : 4;
    }

    public static String getUserAgent(Context context, String applicationName) {
        String version = "?";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        // Media3 also appends its own library name and version; this stub stops after the Android
        // release.
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
