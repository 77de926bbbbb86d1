/*
 * Carries out a removal when a dialog's primary action fires, chosen by kind. Kind 2 removes a VPN
 * profile by name, rewrites open_vpn_profiles as JSON and refreshes the profile screen. Any other
 * kind removes a row from a UrlListAdapter and its single_stream record.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

import adapters.UrlListAdapter;
import app.dialogs.ActionCallback;
import app.ui2.UrlViewHolder;
import lantevik.streambox.activity.OpenVPNProfileActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import model.StreamUrl;
import model.VpnProfile;

// A confirmed removal: a VPN profile of the profile list (2) or a saved single stream (6).
public final class DialogAction implements ActionCallback {
    public final int kind;
    public final Object owner, item;

    public DialogAction(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onPrimary() {
        if (kind == 2) {
            // For kind 2 the owner is a CastSessionListener, and its own owner is the profile
            // screen.
            OpenVPNProfileActivity activity = (OpenVPNProfileActivity) ((CastSessionListener) owner).owner;
            ArrayList<VpnProfile> profiles = activity.profileStore.loadVpnProfiles();
            // Every stored profile with the same name is removed, so duplicate names all go at
            // once.
            profiles.removeIf(p -> p.name.equals(((VpnProfile) item).name));
            ((SharedPreferences) activity.profileStore.prefs).edit().putString("open_vpn_profiles", new Gson().toJson(profiles)).apply();
            activity.refreshProfiles();
        } else {
            UrlListAdapter adapter = (UrlListAdapter) owner;
            int position = ((UrlViewHolder) item).b();
            // A negative position ends the removal without touching the list or the database.
            if (position < 0) return;
            StreamUrl stream = adapter.items.remove(position);
            DatabaseHelper db = new DatabaseHelper((Context) adapter.context);
            // The row is matched on name, url and the current user's id, so matching rows saved by
            // other users stay.
            db.database.delete("single_stream", "name=? AND url=? AND user_id=?", new String[]{stream.name, stream.url, db.sharedPref.getUserId()});
            adapter.notifyDataSetChanged();
        }
    }
}
