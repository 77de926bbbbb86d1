// Stand-in for the UI library's FormatUtils: file sizes, durations and EPG clock times.
package androidx.nemosofts.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FormatUtils {
    /** Nothing is "0 MB", the text the app compares an empty cache with; else 2048 gives "2 KB". */
    public static String formatFileSize(long bytes) {
        if (bytes <= 0) return "0 MB";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(size) + " " + units[unit];
    }

    /** 3725 seconds gives "01:02:05"; under an hour gives "mm:ss". */
    public static String formatTimeDuration(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Epoch time as text (seconds when 10 digits or fewer, else milliseconds) shown as a clock time. */
    public static String getTimestamp(String time, boolean is24Hour) {
        try {
            long t = Long.parseLong(time.trim());
            if (time.trim().length() <= 10) t *= 1000;
            return new SimpleDateFormat(is24Hour ? "HH:mm" : "hh:mm a", Locale.getDefault()).format(new Date(t));
        } catch (RuntimeException e) {
            return time;
        }
    }
}
