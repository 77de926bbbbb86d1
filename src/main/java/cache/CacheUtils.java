package cache;

import java.io.File;

// Deletes what a cache folder holds.
public final class CacheUtils {
    // Deletes dir's files and folders, then dir itself; true when dir is gone.
    public static boolean deleteDir(File dir) {
        // listFiles gives null for a plain file or an unreadable folder, so the recursion stops
        // there.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
