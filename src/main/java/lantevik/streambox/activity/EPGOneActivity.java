/*
 * Builds a two-column programme guide: a channel list and, row for row, a horizontal timeline of
 * programmes. onCreate reads the channels from local data, creates one empty EpgRow per channel,
 * lays out the half-hour header and wires both lists. It then fetches each channel's short guide
 * in turn on a background thread and fills that row on the UI thread. EPGScrollListener links the
 * views back to this screen: selectEpg keeps the highlighted row the same in both adapters and can
 * start playback, and syncTimeline keeps every horizontal scroller at one offset.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import al.LiveChannel;
import app.callbacks.EPGScrollListener;
import app.callbacks.InsetsPaddingListener;
import app.config.AppConfig;
import app.prefs.PreferenceStore;
import app.ui2.EpgTimelineAdapter;
import common.BaseAsyncTask;
import epg.EpgTimelineCallback;
import lantevik.streambox.utils.helper.LocalDataHelper;
import lantevik.streambox.utils.view.SyncHorizontalScrollView;
import latvtuya.appcom.R;
import model.EpgProgram;
import model.EpgRow;
import o4.EpgListAdapter;
import s0.x_2;
import tasks.OnlineMoviesTask;

/**
 * The programme guide: the live channels (of the "cat_id" category, all without one) beside a
 * timeline of the next six hours from the current half hour. The rows and the time header scroll
 * sideways together; a focused row is selected, a tapped channel or programme plays the channel.
 */
public class EPGOneActivity extends PageActivity {

    public static final int defaultValue = 0;
    /**
     * channels and rows are parallel, so index i of rows holds the guide for channel i.
     */
    public final ArrayList<LiveChannel> channels = new ArrayList<>();
    public final ArrayList<EpgRow> rows = new ArrayList<>();
    public EpgListAdapter channelAdapter;
    public EpgTimelineAdapter timelineAdapter;
    public RecyclerView timelineView;
    public SyncHorizontalScrollView timelineHeader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_epg_one;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(12);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String categoryId = getIntent().getStringExtra("cat_id");
        channels.addAll(new LocalDataHelper(this, 0).getLiveStreamsByCategory(categoryId == null ? "" : categoryId));
        // Rows are made before the adapter so it has one entry per channel from the start, each
        // still marked loading until its guide arrives.
        for (int i = 0; i < channels.size(); i++) rows.add(new EpgRow());

        float density = getResources().getDisplayMetrics().density;
        boolean is24 = new PreferenceStore(this, 2).is24HourFormat();
        // Floors the current time to a multiple of 1,800,000 ms (30 minutes); at 10:47 UTC, start
        // is 10:30 and end is 16:30.
        long start = System.currentTimeMillis() / 1800000L * 1800000L, end = start + 6 * 3600000L;
        // The three pixel sizes are dp values scaled by the screen density.
        timelineAdapter = new EpgTimelineAdapter(this, rows, is24, (int) (4 * density), (int) (60 * density),
                (int) (56 * density), start, end, new EpgTimelineCallback(this));
        LinearLayout labels = findViewById(R.id.ll_timeline);
        // Six hours in 30-minute steps gives twelve labels.
        for (long t = start; t < end; t += 1800000L) {
            TextView label = new TextView(this);
            label.setText(FormatUtils.getTimestamp(String.valueOf(t), is24));
            // Each label is as wide as a 30-minute programme plus its end margin, so the header
            // marks line up with the row cells.
            labels.addView(label, new LinearLayout.LayoutParams(timelineAdapter.getProgramWidth(1800000L) + timelineAdapter.getMarginEndPx(), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        timelineHeader = findViewById(R.id.hsv_timeline);
        timelineHeader.setScrollListener(new EPGScrollListener(this)::onScrollChanged);

        RecyclerView channelView = findViewById(R.id.rv_cat);
        channelView.setLayoutManager(new LinearLayoutManager(this));
        channelAdapter = new EpgListAdapter(channels, new EPGScrollListener(this));
        channelView.setAdapter(channelAdapter);
        timelineView = findViewById(R.id.rv);
        timelineView.setLayoutManager(new LinearLayoutManager(this));
        timelineView.setAdapter(timelineAdapter);

        // Each channel's short guide, one after the other off the main thread.
        BaseAsyncTask.EXECUTOR.execute(() -> {
            for (int i = 0; i < channels.size(); i++) {
                ArrayList<EpgProgram> programs = new ArrayList<>();
                try {
                    JSONArray listings = new JSONObject(OnlineMoviesTask.api(this, "action=get_short_epg&limit=20&stream_id="
                            + channels.get(i).streamId)).getJSONArray("epg_listings");
                    for (int j = 0; j < listings.length(); j++) {
                        JSONObject o = listings.getJSONObject(j);
                        // An exception partway through keeps the programmes already read; a failed
                        // request leaves the list empty.
                        programs.add(new EpgProgram(o.getString("title"), o.getString("start_timestamp"), o.getString("stop_timestamp")));
                    }
                } catch (Exception e) {
                    // The row shows that it has no guide.
                }
                // Copied into a final variable because the lambda can't capture the changing loop
                // index.
                int row = i;
                runOnUiThread(() -> {
                    rows.get(row).programs = programs;
                    rows.get(row).loading = false;
                    // Only that one row is redrawn.
                    timelineAdapter.notifyItemRangeChanged(row, 1);
                });
            }
        });
    }

    // Marks the channel row in both columns; play opens the channel in the live player.
    public void selectEpg(int position, boolean play) {
        // Both adapters get the same position so the channel and its timeline row are highlighted
        // together.
        timelineAdapter.selectedPosition = channelAdapter.selectedPosition = position;
        timelineAdapter.notifyDataSetChanged();
        channelAdapter.notifyDataSetChanged();
        if (play) {
            AppConfig.channelList.clear();
            // The live player reads the whole channel list and the start position from AppConfig.
            AppConfig.channelList.addAll(channels);
            AppConfig.position = position;
            startActivity(new Intent(this, ExoPlayerLiveActivity.class));
        }
    }

    // Scrolls the time header and every row but the one scrolled to the same offset.
    public void syncTimeline(int scrollX, SyncHorizontalScrollView source) {
        // Also stored on the adapter, because only the row views attached now are scrolled below.
        timelineAdapter.scrollOffset = scrollX;
        ArrayList<SyncHorizontalScrollView> views = new ArrayList<>();
        views.add(timelineHeader);
        // getChildCount covers only the rows currently attached to the RecyclerView.
        for (int i = 0; i < timelineView.getChildCount(); i++) {
            views.add(timelineView.getChildAt(i).findViewById(R.id.hsv_row));
        }
        for (SyncHorizontalScrollView view : views) {
            // The source already sits at scrollX. The flag is true only while this scrollTo runs,
            // which marks the scroll as made from here.
            if (view != source) {
                view.programmaticScroll = true;
                view.scrollTo(scrollX, 0);
                view.programmaticScroll = false;
            }
        }
    }
}
