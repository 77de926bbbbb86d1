/*
 * Handles long presses on rows of three different lists, choosing the behaviour from the mode set
 * at construction. Mode 0 hands an episode to the adapter's callback, mode 1 opens a confirmation
 * dialog for a VPN profile, and any other mode opens a confirmation dialog for a URL row. Owner
 * and payload are stored untyped and cast per mode, so each mode needs the matching adapter and
 * payload types or the cast throws ClassCastException.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import lantevik.streambox.activity.OpenVPNProfileActivity;

import adapters.UrlListAdapter;
import app.callbacks.CastSessionListener;
import app.callbacks.DialogAction;
import app.callbacks.EpisodeCallback;
import app.dialogs.DialogHelper;

public final class ActionLongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;
    public final Object payload;

    public ActionLongClickListener(androidx.recyclerview.widget.RecyclerView.Adapter owner, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }


    @Override
    public boolean onLongClick(View v) {
        switch (mode) {
            case 0: {
                EpisodeAdapter adapter = (EpisodeAdapter) owner;
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (EpisodeViewHolder) payload;
                EpisodeCallback cb = adapter.callback;

                // The press is consumed only when the adapter is in download mode, has a callback
                // and b() does not give -1; otherwise false leaves the long press unhandled.
                if (adapter.downloadMode && cb != null) {
                    int pos = holder.b();
                    if (pos != -1) {
                        cb.onEpisodeSelected(adapter.items.get(pos));
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                MixedListAdapter adapter = (MixedListAdapter) owner;
                model.VpnProfile item = (model.VpnProfile) payload;
                CastSessionListener dispatcher = (CastSessionListener) adapter.listener;

                DialogHelper.showConfirmDialog((OpenVPNProfileActivity) dispatcher.owner, new DialogAction(2, dispatcher, item));

                return true;
            }
            default: {
                UrlListAdapter adapter = (UrlListAdapter) owner;
                UrlViewHolder holder = (UrlViewHolder) payload;
                // This branch shows the dialog and then leaves the switch, so it still returns
                // false.
                DialogHelper.showConfirmDialog((Context) adapter.context, new DialogAction(6, adapter, holder));
                break;
            }
        }
        return false;
    }
}
