/*
 * Shows the live channels in a selectable list, previews the selected one in an embedded player
 * and lists its next programmes. onCreate loads the channels and, when there are any, selects and
 * loads the first. loadEpg switches the preview stream and fetches up to ten guide entries off the
 * main thread, showing them only if that channel is still selected. Tapping the preview hands the
 * channel list and selectedPosition to the live player. The player is paused in onStop and
 * released in onDestroy.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;

import al.EpgItem;
import al.LiveChannel;
import app.callbacks.InsetsPaddingListener;
import app.config.AppConfig;
import app.listeners.EventDispatcher;
import app.prefs.PreferenceStore;
import app.ui2.EpgAdapter;
import app.ui2.SelectableListAdapter;
import common.BaseAsyncTask;
import lantevik.streambox.utils.player.CustomPlayerView;
import latvtuya.appcom.R;
import player.PlaybackPlayer;
import s0.x_2;
import tasks.OnlineMoviesTask;
import v1.MediaItem;

/**
 * The programme guide as a list: the live channels beside a preview of the selected one and its
 * coming programmes; the preview opens the channel in the live player.
 */
public class EPGTwoActivity extends PageActivity {

    /**
     * Installed in onCreate as the process-wide default cookie handler, so every HttpURLConnection
     * request shares these cookies.
     */
    public static final CookieManager cookieManager = new CookieManager();
    public int selectedPosition = 0;
    public SelectableListAdapter channelAdapter;
    public ArrayList<LiveChannel> channels;
    public PlaybackPlayer player;
    public RecyclerView epgView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_epg_two;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(13);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CookieHandler.setDefault(cookieManager);

        channels = MultipleScreenActivity.liveChannels(this);
        player = new PlaybackPlayer(this);
        CustomPlayerView playerView = findViewById(R.id.nSoftsPlayerView);
        playerView.setPlayer(player);
        playerView.setUseController(false);
        // The live player reads the channel list and its starting position from AppConfig.
        playerView.setOnClickListener(v -> {
            AppConfig.channelList.clear();
            AppConfig.channelList.addAll(channels);
            AppConfig.position = selectedPosition;
            startActivity(new Intent(this, ExoPlayerLiveActivity.class));
        });
        epgView = findViewById(R.id.rv);
        epgView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView channelView = findViewById(R.id.rv_cat);
        channelView.setLayoutManager(new LinearLayoutManager(this));
        channelAdapter = new SelectableListAdapter(this, channels, new EventDispatcher(this, 12));
        channelView.setAdapter(channelAdapter);
        // With no channels, nothing is selected or loaded and the player stays empty.
        if (!channels.isEmpty()) {
            channelAdapter.selectedPosition = 0;
            loadEpg(0);
        }
    }

    // Previews the channel (playing it when the General setting "autoplay EPG" is on) and lists its
    // coming programmes.
    public void loadEpg(int position) {
        LiveChannel channel = channels.get(position);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(MultipleScreenActivity.liveUrl(this, channel))));
        player.prepare();
        // Autoplays by default when the setting was never saved.
        player.setPlayWhenReady(((SharedPreferences) new PreferenceStore(this, 2).prefs).getBoolean("is_autoplay_epg", true));
        BaseAsyncTask.EXECUTOR.execute(() -> {
            ArrayList<EpgItem> programmes = new ArrayList<>();
            try {
                JSONArray listings = new JSONObject(OnlineMoviesTask.api(this, "action=get_short_epg&limit=10&stream_id="
                        + channel.streamId)).getJSONArray("epg_listings");
                for (int i = 0; i < listings.length(); i++) {
                    JSONObject o = listings.getJSONObject(i);
                    // Entries use the "start" and "end" fields; a missing has_archive counts as 0.
                    programmes.add(new EpgItem(o.getString("title"), o.getString("start"), o.getString("end"), o.optInt("has_archive")));
                }
            } catch (Exception e) {
                // No guide: the list stays empty.
            }
            runOnUiThread(() -> {
                // Drops the result if selectedPosition has moved to another channel while the
                // request ran.
                if (selectedPosition == position) epgView.setAdapter(new EpgAdapter(programmes, null));
            });
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        // Released before the base onDestroy; the player can't be used after this.
        player.release();
        super.onDestroy();
    }
}
