package app.callbacks;

import android.app.Activity;
import android.content.ClipData;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.AccountCallback;
import app.account.SportsFetchTask;
import app.files.FileUtils;
import app.listeners.AccountHandler;
import app.tasks.LoginTaskCallback;
import app.utils.CryptoUtils;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.LocalStorageActivity;

/**
 * A listener kept with its owner, by kind: 1 the live player's short EPG answer, 2 the content of a
 * clip received from an input method (the owner is the clip), 4 local storage's picked video, 7
 * the VPN profile list's owner, 10 the sign-in code's activation answer.
 */
public final class CastSessionListener extends s0.ContentInfoCompat implements ActivityResultCallback, AccountCallback {

    public final Object owner;
    // The input method's content (kind 2), for the receiving text view.
    public u0.g_2 settings;

    public CastSessionListener(Object owner, int kind) {
        this.owner = owner;
        // Only a ClipData owner fills p and q. For other owners kind is not kept.
        if (owner instanceof ClipData) {
            p = (ClipData) owner;
            q = kind;
        }
    }

    // Shows the programme on air (the first listing) under the live player's title; without one
    // the EPG line is hidden and not asked for again.
    public void onEpgLoaded(String json) {
        ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) owner;
        // A closing screen is left untouched, its epgLoadState included.
        if (activity.isFinishing()) return;
        try {
            JSONArray listings = new JSONObject(json).getJSONArray("epg_listings");
            // Only the first listing is used. An empty array throws and lands in the catch, which
            // hides the line.
            JSONObject now = listings.getJSONObject(0);
            boolean is24 = activity.settings.is24HourFormat();
            // Titles arrive base64 encoded.
            activity.epgTitleView.setText(EncrypterUtils.decodeBase64(now.getString("title")));
            activity.epgTimeView.setText(FormatUtils.getTimestamp(now.getString("start_timestamp"), is24)
                    + " - " + FormatUtils.getTimestamp(now.getString("stop_timestamp"), is24));
            activity.epgLayout.setVisibility(View.VISIBLE);
            activity.epgLoadState = 1;
        } catch (Exception e) {
            activity.epgLayout.setVisibility(View.GONE);
            // Any failure, including a missing field, ends here.
            activity.epgLoadState = 2;
        }
    }

    // Back from the video picker with a video: it plays as a listed one does.
    @Override
    public void onActivityResult(Object result) {
        ActivityResult picked = (ActivityResult) result;
        // A cancelled pick, or a result without a URI, does nothing.
        if (picked.o == Activity.RESULT_OK && picked.p != null && picked.p.getData() != null) {
            LocalStorageActivity activity = (LocalStorageActivity) owner;
            Uri uri = picked.p.getData();
            // The picked file's display name becomes the player title.
            activity.startActivity(ExoPlayerActivity.intent(activity, "single", FileUtils.getDisplayName(activity, uri), uri.toString()));
        }
    }

    /**
     * Nothing to show when the request starts.
     */
    @Override
    public void onStart() {
    }

    // The back office's answer to an activation code: the account it hands over is signed in, else
    // its message or the refusal.
    @Override
    public void onResult(String responseCode, String success, String msg, String userType, String userName,
                         String userPassword, String dnsBase, String expDate) {
        Activity activity = (Activity) owner;
        if (activity.isFinishing()) {
            return;
        }
        // Signs in only when both responseCode and success are "1" and a user name came back.
        // userName must not be null.
        if ("1".equals(responseCode) && "1".equals(success) && !userName.isEmpty()) {
            // The handed-over name and password become the player_api query, sent to the given
            // dnsBase.
            new SportsFetchTask(new LoginTaskCallback(activity, new AccountHandler(activity, userName), userName, userPassword, dnsBase, userType, 1),
                    dnsBase, CryptoUtils.buildKey(userName, userPassword)).execute();
        } else {
            // An empty message falls back to err_unauthorized_access. msg must not be null.
            Toasty.makeText(activity, !"1".equals(success), msg.isEmpty() ? activity.getString(latvtuya.appcom.R.string.err_unauthorized_access) : msg, 0);
        }
    }
}
