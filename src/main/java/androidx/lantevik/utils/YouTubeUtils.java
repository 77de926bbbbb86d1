/*
 * Extracts the 11-character video ID from YouTube links and rebuilds it into other link forms and
 * thumbnail image URLs. Every public method first goes through getVideoId. Input the pattern
 * cannot match therefore yields null, or an empty map from getAllThumbnailUrls. The class holds no
 * state; its methods share only the compiled pattern.
 */
package androidx.lantevik.utils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class YouTubeUtils {

    public static final String IMG_DEFAULT = "default";
    public static final String IMG_MEDIUM = "medium";
    public static final String IMG_HIGH = "high";
    public static final String IMG_STANDARD = "standard";
    public static final String IMG_MAX = "maxres";

    private static final String IMG_URL = "https://img.youtube.com/vi/"; // Base URL for thumbnail
    /**
     * Group 1 is the host and path prefix, group 2 the alternatives after youtube.com, and group 3
     * the ID. For example, youtube.com/watch?feature=share&v=abcDEF12345 reaches the ID through
     * the .+?&v= branch and yields abcDEF12345.
     */
    private static final String VIDEO_ID_REGEX = "(youtu\\.be/|youtube\\.com/(watch\\?v=|embed/|v/|.+?&v=))([a-zA-Z0-9_-]{11})";
    private static final Pattern VIDEO_ID_PATTERN = Pattern.compile(VIDEO_ID_REGEX, Pattern.CASE_INSENSITIVE); // Case-insensitive matching

    private YouTubeUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static Map<String, String> getAllThumbnailUrls(String videoUrl) {
        String videoId = getVideoId(videoUrl);
        if (videoId == null) {
            // The empty map is immutable, unlike the HashMap returned on success.
            return Collections.emptyMap();
        }
        
        // Keys are the IMG_ size constants, each mapped to the same file name that getThumbnailUrl
        // picks for that size.
        Map<String, String> thumbnails = new HashMap<>();
        thumbnails.put(IMG_DEFAULT,     IMG_URL + videoId + "/default.jpg");
        thumbnails.put(IMG_MEDIUM,      IMG_URL + videoId + "/mqdefault.jpg");
        thumbnails.put(IMG_HIGH,        IMG_URL + videoId + "/hqdefault.jpg");
        thumbnails.put(IMG_STANDARD,    IMG_URL + videoId + "/sddefault.jpg");
        thumbnails.put(IMG_MAX,         IMG_URL + videoId + "/maxresdefault.jpg");
        
        return thumbnails;
    }

    @Nullable
    public static String getEmbedUrl(String videoUrl) {
        String videoId = getVideoId(videoUrl);
        return videoId != null ? "https://www.youtube.com/embed/" + videoId : null;
    }

    @Nullable
    public static String getShortUrl(String videoUrl) {
        String videoId = getVideoId(videoUrl);
        return videoId != null ? "https://youtu.be/" + videoId : null;
    }

    @Nullable
    public static String getStandardUrl(String videoUrl) {
        String videoId = getVideoId(videoUrl);
        return videoId != null ? "https://www.youtube.com/watch?v=" + videoId : null;
    }

    /**
     * @param videoUrl The YouTube video URL
     * @param size @see({@link #IMG_DEFAULT}, {@link #IMG_MEDIUM}, {@link #IMG_HIGH}, {@link #IMG_STANDARD}, {@link #IMG_MAX})
     */
    @Nullable
    public static String getThumbnailUrl(String videoUrl, String size) {
        String videoId = getVideoId(videoUrl);
        if (videoId == null) {
            return null;
        }

        // The size is lowercased first, so HIGH and high match the same case. A null size throws
        // NullPointerException before the switch.
        switch (size.toLowerCase()) {
            case IMG_DEFAULT:
                return IMG_URL + videoId + "/default.jpg";
            case IMG_MEDIUM:
                return IMG_URL + videoId + "/mqdefault.jpg";
            case IMG_HIGH:
                return IMG_URL + videoId + "/hqdefault.jpg";
            case IMG_STANDARD:
                return IMG_URL + videoId + "/sddefault.jpg";
            case IMG_MAX:
                return IMG_URL + videoId + "/maxresdefault.jpg";
            default:
                return IMG_URL + videoId + "/hqdefault.jpg"; // Use hq as default choice
        }
    }

    @Nullable
    public static String getVideoId(String videoUrl) {
        // Blank input is rejected before matching, so a string of only whitespace never reaches
        // the pattern.
        if (videoUrl == null || videoUrl.trim().isEmpty()) {
            return null;
        }

        Matcher matcher = VIDEO_ID_PATTERN.matcher(videoUrl);
        
        // find() searches anywhere in the string, so text before or after the link is allowed, and
        // only the first 11 ID characters are taken. For example, youtu.be/abcDEF12345xyz yields
        // abcDEF12345.
        if (matcher.find()) {
            return matcher.group(3); // The ID is in the third capture group
        }
        
        return null;
    }

    public static boolean isValidYouTubeUrl(String url) {
        // Gives the same answer as getVideoId(url) != null, since a blank string cannot match the
        // pattern either.
        return url != null && VIDEO_ID_PATTERN.matcher(url).find();
    }
}
