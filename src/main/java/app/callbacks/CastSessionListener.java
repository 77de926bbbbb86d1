package app.callbacks;

import android.app.Activity;
import android.content.ClipData;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.AccountCallback;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.LocalStorageActivity;

/**
 * A listener kept with its owner, by kind: 1 the live player's short EPG answer, 2 the content of a
 * clip received from an input method (the owner is the clip), 4 local storage's media screen
 * result, 7 the VPN profile list's owner, 10 the sign-in code's activation answer.
 */
public final class CastSessionListener extends s0.e_2 implements ActivityResultCallback, AccountCallback {

    public final Object owner;
    // The input method's content (kind 2), for the receiving text view.
    public u0.g_2 settings;

    public CastSessionListener(Object owner, int kind) {
        this.owner = owner;
        if (owner instanceof ClipData) {
            p = (ClipData) owner;
            q = kind;
        }
    }

    // Shows the programme on air (the first listing) under the live player's title; without one
    // the EPG line is hidden and not asked for again.
    public void onEpgLoaded(String json) {
        ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) owner;
        if (activity.isFinishing()) return;
        try {
            JSONArray listings = new JSONObject(json).getJSONArray("epg_listings");
            JSONObject now = listings.getJSONObject(0);
            boolean is24 = activity.settings.is24HourFormat();
            activity.epgTitleView.setText(EncrypterUtils.decodeBase64(now.getString("title")));
            activity.epgTimeView.setText(FormatUtils.getTimestamp(now.getString("start_timestamp"), is24)
                    + " - " + FormatUtils.getTimestamp(now.getString("stop_timestamp"), is24));
            activity.epgLayout.setVisibility(View.VISIBLE);
            activity.epgLoadState = 1;
        } catch (Exception e) {
            activity.epgLayout.setVisibility(View.GONE);
            activity.epgLoadState = 2;
        }
    }

    // Back from the media screen with a result: the device's videos are listed again.
    @Override
    public void onActivityResult(Object result) {
        if (((ActivityResult) result).o == Activity.RESULT_OK) {
            new AsyncLoadTask((LocalStorageActivity) owner, 6).execute();
        }
    }

    @Override
    public void onStart() {
    }

    // The back office's answer to an activation code: its message, or the refusal.
    @Override
    public void onResult(String responseCode, String success, String msg, String userType, String userName,
                         String userPassword, String dnsBase, String expDate) {
        Activity activity = (Activity) owner;
        if (!activity.isFinishing()) {
            Toasty.makeText(activity, !"1".equals(success), msg.isEmpty() ? activity.getString(latvtuya.appcom.R.string.err_unauthorized_access) : msg, 0);
        }
    }
}
