/*
 * Binds episodes into rows showing a poster, title, star rating, watch progress and duration. When
 * downloadMode is on, rows also show a download status area with download and cancel icons. Resume
 * positions and finished downloads are read through a DatabaseHelper created for the hosting
 * DetailsSeriesActivity. Download progress arrives through updateDownloads and is cached in
 * downloadProgress by episode id; each change becomes a single-row redraw via refreshItem. Row
 * clicks, long clicks and icon clicks go to SeriesActionClickListener and ActionLongClickListener,
 * with an int code choosing the action.
 */
package app.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.callbacks.EpisodeCallback;
import app.callbacks.ImageLoadCallback;
import gf.a0_2;
import gf.g0_2;
import latvtuya.appcom.R;
import model.CardItem;
import model.EpisodeItem;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import app.data.PreferenceReader;
import app.utils.CryptoUtils;

public final class EpisodeAdapter extends RecyclerView.Adapter<EpisodeViewHolder> {

    public final List<EpisodeItem> items;
    public final EpisodeCallback callback;
    public final DatabaseHelper dbHelper;
    public final String categoryId;
    public final boolean downloadMode;
    public final DetailsSeriesActivity activity;
    /**
     * Last known percent for each episode id with an active download. An entry makes the row show
     * the downloading state, and it is dropped once that id stops appearing in updates.
     */
    public final HashMap<String, Integer> downloadProgress = new HashMap<>();

    public EpisodeAdapter(DetailsSeriesActivity nActivity, ArrayList<EpisodeItem> items, String catId, boolean downloadMode, EpisodeCallback callback) {
        this.activity = nActivity;
        this.items = items;
        this.callback = callback;
        this.categoryId = catId;
        this.downloadMode = downloadMode;

        this.dbHelper = new DatabaseHelper(nActivity);
    }

    /**
     * Redraws only the first row whose episode id equals id; an unknown id changes nothing.
     */
    public void refreshItem(String id) {
        int pos = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id.equals(id)) {
                pos = i;
                break;
            }
        }
        if (pos != -1) notifyItemChanged(pos);
    }

    /**
     * Expects the complete current task list on each call: a cached id missing from it has its
     * entry dropped. Does nothing unless downloadMode is set.
     */
    public void updateDownloads(ArrayList<CardItem> tasks) {
        if (!downloadMode) return;

        HashSet<String> incomingIds = new HashSet<>();

        for (CardItem t : tasks) {
            // Null entries and tasks of other types are skipped, so only episode downloads affect
            // rows.
            if (t == null || !"download_episode".equals(t.type)) continue;
            String id = t.id;
            incomingIds.add(id);

            int newProgress = t.progress;
            Integer oldProgress = downloadProgress.get(id);
            // Unchanged progress causes no redraw. For example, a task at 40 reported as 40 again
            // is skipped, while 40 then 41 stores 41 and refreshes the row.
            if (oldProgress != null && oldProgress == newProgress) {
                continue;
            }
            downloadProgress.put(id, newProgress);

            refreshItem(id);
        }

        // Second pass: every cached id not in this update is removed and its row refreshed, so it
        // falls back to the downloaded or download state. The iterator's remove is used because
        // removing from the map directly inside this loop throws ConcurrentModificationException.
        Iterator<Map.Entry<String, Integer>> it = downloadProgress.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> e = it.next();
            if (!incomingIds.contains(e.getKey())) {
                it.remove();
                refreshItem(e.getKey());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        EpisodeItem episodeItem = items.get(position);
        Context context = activity;
        DatabaseHelper databaseHelper = dbHelper;

        try {
            String imageUrl = episodeItem.imageUrl;
            // Used both when the url is empty and as an argument to the load callback, so the same
            // placeholder is set either way.
            Runnable showPlaceholder = () -> holder.episodeImage.setImageResource(R.drawable.placeholder_horizontal);
            if (TextUtils.isEmpty(imageUrl)) {
                showPlaceholder.run();
            } else {
                g0_2 request = a0_2.d().e(imageUrl);
                request.b.a(450, 300);
                request.a();
                request.h(R.drawable.placeholder_horizontal);
                request.d(R.drawable.placeholder_horizontal);
                request.f(holder.episodeImage, new ImageLoadCallback(showPlaceholder, 19));
            }
        } catch (Exception ignored) {
            // the row keeps the image it had
        }

        holder.episodeText.setText(episodeItem.title);

        try {
            // A positive saved seek position shows the progress bar filled to that value. Zero
            // hides it, and so does a value beyond int range, because toIntExact throws and the
            // catch hides the bar.
            long seekPos = databaseHelper.getSeekPosition("epi_seek", episodeItem.id, episodeItem.title);
            if (seekPos > 0) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(Math.toIntExact(seekPos));
            } else {
                holder.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
            holder.progressBar.setVisibility(View.GONE);
        }

        // Maps a 1..10 score onto the 1..5 star scale
        String rating = episodeItem.rating;
        float stars = 0.0f;
        if (!TextUtils.isEmpty(rating)) {
            try {
                // For example, 10 gives 5.0 stars, 1 gives 1.0 and 5.5 gives 3.0. An empty or
                // unparsable rating leaves 0 stars.
                stars = (float) ((Double.parseDouble(rating) - 1.0) * 4.0 / 9.0 + 1.0);
            } catch (Exception ignored) { }
        }
        holder.ratingBar.setRating(stars);

        try {
            // The seek position is read a second time to decide whether to prefix the duration
            // with the resume label. Any exception here shows 0 as the duration.
            String duration = FormatUtils.formatTimeDuration(episodeItem.durationSeconds);
            long seekPos = databaseHelper.getSeekPosition("epi_seek", episodeItem.id, episodeItem.title);
            if (seekPos > 0) {
                holder.durationText.setText(context.getString(R.string.resume) + " \u00B7 " + duration);
            } else {
                holder.durationText.setText(duration);
            }
        } catch (Exception ignored) {
            holder.durationText.setText("0");
        }

        // Code 0 is the plain row action; the cancel and download icons below use codes 1 and 2
        // with the same listener class.
        holder.episodeLayout.setOnClickListener(new SeriesActionClickListener(this, holder, 0));
        holder.episodeLayout.setOnLongClickListener(new ActionLongClickListener(this, holder, 0));

        // Without download mode the status area is hidden and both icon listeners are cleared, so
        // a reused holder keeps no earlier handler.
        if (!downloadMode) {
            holder.downloadStatusLayout.setVisibility(View.GONE);
            holder.downloadStatusText.setText("");
            holder.downloadIcon.setOnClickListener(null);
            holder.cancelIcon.setVisibility(View.GONE);
            holder.cancelIcon.setOnClickListener(null);
            return;
        }

        holder.downloadStatusLayout.setVisibility(View.VISIBLE);
        // Cleared first; only the not-downloaded branch attaches a new click handler.
        holder.downloadIcon.setOnClickListener(null);

        String id = episodeItem.id;
        // The stored link is passed in decrypted form to the downloaded lookup.
        boolean isDownloaded = databaseHelper.isDownloaded("download_episode", id, CryptoUtils.decrypt(episodeItem.link));

        // An active download entry takes priority over the downloaded flag, so a row with both
        // shows as downloading.
        Integer raw = downloadProgress.get(id);
        if (raw != null) {
            // Clamped to 0..100 for display; for example, a raw value of 120 shows 100% and -5
            // shows 0%.
            int progress = Math.max(0, Math.min(100, raw));

            holder.downloadStatusText.setText(String.format(Locale.getDefault(), "%s %d%%", context.getString(R.string.downloading), progress));
            holder.downloadIcon.setImageResource(R.drawable.iv_downloading);
            holder.downloadIcon.setEnabled(false);
            holder.downloadIcon.setAlpha(0.5f);

            holder.cancelIcon.setVisibility(View.VISIBLE);
            holder.cancelIcon.setAlpha(1f);
            holder.cancelIcon.setEnabled(true);
            holder.cancelIcon.setOnClickListener(new SeriesActionClickListener(this, holder, 1));

        } else if (isDownloaded) {
            holder.downloadStatusText.setText(context.getString(R.string.downloaded));
            holder.downloadIcon.setImageResource(R.drawable.ic_check);
            holder.downloadIcon.setEnabled(false);
            holder.downloadIcon.setAlpha(0.5f);
            holder.cancelIcon.setVisibility(View.GONE);
            holder.cancelIcon.setOnClickListener(null);

        } else {
            holder.downloadStatusText.setText(context.getString(R.string.download));
            holder.downloadIcon.setImageResource(R.drawable.iv_downloading);
            holder.downloadIcon.setEnabled(true);
            holder.downloadIcon.setAlpha(1f);
            holder.downloadIcon.setOnClickListener(new SeriesActionClickListener(this, holder, 2));
            holder.cancelIcon.setVisibility(View.GONE);
            holder.cancelIcon.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = PreferenceReader.inflate(parent, R.layout.row_list_episodes, parent, false);
        return new EpisodeViewHolder(view);
    }

}
