/*
 * Handles clicks on category entries and on stream URL rows, switching on a kind code. For
 * categories (kinds 0 and 1, which behave the same) it highlights the clicked row and reports the
 * index of the same category in the adapter's full list, found by id. For URL rows (kind 2, set by
 * the first constructor) it checks connectivity, records the login type in preferences and starts
 * the player activity with the chosen stream's name and URL.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import java.util.List;

import latvtuya.appcom.R;

import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.SingleStreamActivity;

import adapters.UrlListAdapter;
import app.listeners.EventDispatcher;
import app.profile.ProfileInstaller;

public final class ChannelClickListener implements View.OnClickListener {

    public final int kind;
    public final androidx.recyclerview.widget.RecyclerView.Adapter parent;
    public final Object item;
    public final int position;

    /**
     * Used for URL rows; the position is later used to index the activity's urlList.
     */
    public ChannelClickListener(UrlListAdapter parent, UrlViewHolder holder, int position) {
        this.kind = 2;
        this.parent = parent;
        this.item = holder;
        this.position = position;
    }

    public ChannelClickListener(CategoryAdapter adapter, int pos, model.Category cat, int kind) {
        this.kind = kind;
        this.parent = adapter;
        this.item = cat;
        this.position = pos;
    }


    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                CategoryAdapter adapter = (CategoryAdapter) parent;
                model.Category selectedItem = (model.Category) item;

                // The highlight uses the clicked row's position, which can differ from the index
                // reported to the listener.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();

                String selectedId = selectedItem.id;
                int actualIndex = -1;

                // Maps the clicked category to its index in allItems by id, e.g. a category shown
                // at row 0 whose id sits at allItems index 3 reports 3; when no id matches, -1 is
                // passed on. selectedItem.id must be non-null, since equals is called on it.
                for (int i = 0; i < adapter.allItems.size(); i++) {
                    if (selectedId.equals(adapter.allItems.get(i).id)) {
                        actualIndex = i;
                        break;
                    }
                }
                adapter.listener.onPositionSelected(actualIndex);
                break;
            }
            case 1: {
                CategoryAdapter adapter = (CategoryAdapter) parent;
                model.Category selectedItem = (model.Category) item;
                adapter.selectedPosition = position;

                adapter.notifyDataSetChanged();

                String selectedId = selectedItem.id;
                int actualIndex = -1;

                for (int i = 0; i < adapter.allItems.size(); i++) {
                    if (selectedId.equals(adapter.allItems.get(i).id)) {
                        actualIndex = i;
                        break;
                    }
                }
                adapter.listener.onPositionSelected(actualIndex);
                break;
            }
            default: {
                UrlListAdapter adapter = (UrlListAdapter) parent;
                UrlViewHolder holder = (UrlViewHolder) item;
                EventDispatcher activityRef = (EventDispatcher) adapter.listener;

                model.StreamUrl url = ((List<model.StreamUrl>) adapter.items).get(holder.b());
                SingleStreamActivity activity = (SingleStreamActivity) activityRef.target;

                // Without a connection only a toast is shown; nothing is stored or started.
                if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                } else {
                    new ProfileInstaller(activity);
                    SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_lantevik",
                            Context.MODE_PRIVATE).edit();
                    // apply writes the preference asynchronously, before the player activity is
                    // launched.
                    editor.putString("login_type", "single_stream");
                    editor.apply();

                    Intent intent = new Intent(activity, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "single");
                    intent.putExtra("video_name", activity.urlList.get(position).name);
                    intent.putExtra("video_url", activity.urlList.get(position).url);
                    activity.startActivity(intent);
                }
                break;
            }
        }
    }
}
