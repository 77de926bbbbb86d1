/*
 * Receives two kinds of results for AddPlaylistActivity, chosen by an integer type fixed at
 * construction. Type 0 takes a Boolean permission result and shows a toast. Any other type takes
 * an ActivityResult from a file pick and accepts the file only when its display name contains
 * ".m3u". In that case it stores the URI as the playlist URL and updates the picker views.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.files.FileUtils;
import latvtuya.appcom.R;
import lantevik.streambox.activity.AddPlaylistActivity;

public final class PlaylistFilePickCallback implements g.b_2 {

    public final int type;
    public final AddPlaylistActivity activity;

    public PlaylistFilePickCallback(AddPlaylistActivity addPlaylistActivity, int i) {
        this.type = i;
        this.activity = addPlaylistActivity;
    }

    @Override
    public final void b(Object obj) {
        int i = this.type;
        AddPlaylistActivity addPlaylistActivity = this.activity;
        switch (i) {
            case 0:
                // A null result counts as denied. A grant shows a fixed text, and a denial shows
                // the err_cannot_use_features string.
                Boolean isGranted = (Boolean) obj;
                Toast.makeText(addPlaylistActivity, Boolean.TRUE.equals(isGranted) ? "Permiso otorgado" : addPlaylistActivity.getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
                return;
            default:
                // For non-zero types the object must be an ActivityResult, or the cast throws.
                androidx.activity.result.ActivityResult activityResultData = (androidx.activity.result.ActivityResult) obj;
                // A cancelled pick or missing data returns silently.
                if (activityResultData != null && activityResultData.o == Activity.RESULT_OK) {
                    Intent intent = activityResultData.p;
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            try {
                                String displayName = FileUtils.getDisplayName(addPlaylistActivity, uri);
                                // The check is a plain substring test, so "list.m3u8" and
                                // "a.m3u.txt" both pass. A null name shows the error.
                                if (displayName == null || !displayName.contains(".m3u")) {
                                    addPlaylistActivity.showError();
                                } else {
                                    // The URI string is stored as playlistUrl, and the chosen name
                                    // and a success background make the selection visible.
                                    addPlaylistActivity.playlistUrl = uri.toString();
                                    addPlaylistActivity.fileNameText.setText(displayName);
                                    addPlaylistActivity.pickButton.setBackgroundResource(R.drawable.focused_btn_success);
                                    Toasty.makeText(addPlaylistActivity, addPlaylistActivity.getString(R.string.added_success), 1);
                                }
                                return;
                            } catch (Exception unused) {
                                addPlaylistActivity.showError();
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

}
