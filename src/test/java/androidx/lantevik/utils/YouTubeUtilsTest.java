/*
 * Checks YouTubeUtils: each accepted link form yields the same video id, and that id is rebuilt
 * into embed, short, watch and thumbnail URLs. Inputs without a usable id give null, an empty map
 * or false.
 */
package androidx.lantevik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

public class YouTubeUtilsTest {

    private static final String ID = "dQw4w9WgXcQ";
    private static final String IMG = "https://img.youtube.com/vi/" + ID;

    @Test
    public void findsTheIdInEveryLinkFormAndBuildsUrls() {
        // The forms cover extra parameters, v after another parameter, youtu.be, embed, /v/ on the
        // mobile host, no scheme, an upper-case host, leading text and characters after the id,
        // which are cut off.
        String[] links = {"https://www.youtube.com/watch?v=" + ID + "&t=10", "https://youtu.be/" + ID,
                "youtube.com/embed/" + ID, "https://m.youtube.com/v/" + ID,
                "https://www.youtube.com/watch?feature=share&v=" + ID, "watch HTTPS://YOUTU.BE/" + ID + "xyz"};
        for (String link : links) {
            // The link doubles as the assertion message, so a failure names the form that broke.
            assertEquals(link, ID, YouTubeUtils.getVideoId(link));
        }
        String link = links[1];
        assertEquals("https://www.youtube.com/embed/" + ID, YouTubeUtils.getEmbedUrl(link));
        assertEquals("https://youtu.be/" + ID, YouTubeUtils.getShortUrl(links[0]));
        assertEquals("https://www.youtube.com/watch?v=" + ID, YouTubeUtils.getStandardUrl(link));
        // The upper-case name MAXRES selects maxresdefault.jpg.
        assertEquals(IMG + "/maxresdefault.jpg", YouTubeUtils.getThumbnailUrl(link, "MAXRES"));
        assertEquals(IMG + "/mqdefault.jpg", YouTubeUtils.getThumbnailUrl(link, YouTubeUtils.IMG_MEDIUM));
        // An unknown quality such as "tiny" falls back to hqdefault.jpg.
        assertEquals(IMG + "/hqdefault.jpg", YouTubeUtils.getThumbnailUrl(link, "tiny"));
        Map<String, String> all = YouTubeUtils.getAllThumbnailUrls(link);
        // Five sizes come back; sddefault and default are checked by their key constants.
        assertEquals(5, all.size());
        assertEquals(IMG + "/sddefault.jpg", all.get(YouTubeUtils.IMG_STANDARD));
        assertEquals(IMG + "/default.jpg", all.get(YouTubeUtils.IMG_DEFAULT));
        assertTrue(YouTubeUtils.isValidYouTubeUrl(link));
        // A null quality is not defaulted; it throws NullPointerException.
        assertThrows(NullPointerException.class, () -> YouTubeUtils.getThumbnailUrl(link, null));
    }

    @Test
    public void otherTextGivesNothing() {
        // null, a blank string and a youtu.be link whose id is too short are all treated as no
        // link.
        for (String text : new String[]{null, " ", "https://youtu.be/short"}) {
            assertNull(YouTubeUtils.getVideoId(text));
            assertNull(YouTubeUtils.getEmbedUrl(text));
            assertNull(YouTubeUtils.getThumbnailUrl(text, "high"));
            assertTrue(YouTubeUtils.getAllThumbnailUrls(text).isEmpty());
            assertFalse(YouTubeUtils.isValidYouTubeUrl(text));
        }
    }
}
