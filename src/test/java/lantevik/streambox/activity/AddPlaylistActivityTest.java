/*
 * Drives AddPlaylistActivity under Robolectric by picking a document, naming the playlist and
 * tapping add, then reads the stored JSON, preferences, toasts and the next started activity. The
 * helper registers a content URI with the shadow content resolver, so the pick result points at
 * readable text. It keeps the toast shown after the pick in picked, then resets toasts, so that
 * only the add step's toast ends its wait.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import latvtuya.appcom.Fixtures;
import latvtuya.appcom.R;

@RunWith(RobolectricTestRunner.class)
public class AddPlaylistActivityTest {

    /**
     * Toast text shown right after the document pick. It is kept here because the add step's toast
     * becomes the latest one.
     */
    private static String picked;

    // Picks a document with the given name and text, names the playlist and taps add.
    private static AddPlaylistActivity add(String file, String text) throws Exception {
        AddPlaylistActivity activity = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        Uri uri = Uri.parse("content://docs/" + file);
        Shadows.shadowOf(activity.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        // Tapping pick starts a chooser. The shadow captures that intent so a result can be fed
        // back as if a file had been chosen.
        activity.findViewById(R.id.ll_btn_pick).performClick();
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivity();
        // receiveResult delivers RESULT_OK with the registered URI, which the activity then reads
        // through its content resolver.
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        ((EditText) activity.findViewById(R.id.et_playlist_name)).setText("Family");
        picked = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        activity.findViewById(R.id.ll_btn_add).performClick();
        // Waits only when the pick reported success, polling up to 100 times with
        // Fixtures.idle(20) until the add step shows a toast. A refused pick returns at once.
        for (int i = 0; i < 100 && picked.equals(activity.getString(R.string.added_success)) && ShadowToast.shownToastCount() == 0; i++) {
            Fixtures.idle(20);
        }
        return activity;
    }

    // The job: the picked M3U file is parsed into json_playlist, the playlist joins the users list
    // and the playlist home opens.
    @Test
    public void pickedM3uFileIsLoadedAndOpensPlaylistHome() throws Exception {
        // The playlist's entry URLs are built on the Fixtures IPTV server's base URL.
        String server = Fixtures.iptv().url();
        AddPlaylistActivity activity = add("family.m3u", "#EXTM3U\n#EXTINF:-1 tvg-logo=\"http://l/1.png\" group-title=\"News\",World News\n"
                + server + "live/demo/demo123/101.ts\n#EXTINF:-1 group-title=\"Movies\",Action One\n" + server + "movie/demo/demo123/1001.mp4\n");

        assertEquals(activity.getString(R.string.signin_welcome, "Family"), ShadowToast.getTextOfLatestToast());
        assertEquals("family.m3u", ((TextView) activity.findViewById(R.id.tv_file_name)).getText().toString());
        // Entries are stored by LocalDataHelper under json_playlist in file order. The default
        // "[]" makes a missing key read as empty.
        JSONArray list = new JSONArray(Fixtures.data().getString("json_playlist", "[]"));
        assertEquals(2, list.length());
        JSONObject first = list.getJSONObject(0);
        // Each EXTINF line supplies the name after its comma plus the group-title and tvg-logo
        // attributes. The line that follows it becomes the url.
        assertEquals("World News|News|http://l/1.png|" + server + "live/demo/demo123/101.ts",
                first.getString("name") + "|" + first.getString("group") + "|" + first.getString("logo") + "|" + first.getString("url"));
        assertEquals("Action One", list.getJSONObject(1).getString("name"));
        assertEquals("playlist", Fixtures.prefs().getString("login_type", ""));
        assertEquals("Family", Fixtures.prefs().getString("profile_name", ""));
        assertEquals(PlaylistActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // A file that is not M3U is refused at the pick; an M3U without entries loads nothing.
    @Test
    public void otherFileOrEmptyPlaylistLoadsNothing() throws Exception {
        AddPlaylistActivity activity = add("notes.txt", "hello");
        // playlistUrl stays null because the pick was refused.
        assertNull(activity.playlistUrl);
        assertEquals(activity.getString(R.string.err_file_invalid), picked);

        activity = add("empty.m3u", "#EXTM3U\n");
        // An M3U holding only the header yields no entries. The add step reports
        // err_server_not_connected, stores no json_playlist and starts no activity.
        assertEquals(activity.getString(R.string.err_server_not_connected), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertNull(Fixtures.data().getString("json_playlist", null));
    }
}
