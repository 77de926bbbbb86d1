/*
 * Handles a series screen's episode flow. onEnd takes the get_series_info answer, shows its info
 * block, builds season rows from the keys of its episodes object and opens the first season
 * through loadEpisodes. episodes turns a season's JSON array into EpisodeItems with stream URLs.
 * handlePosition records the series as recent and starts the player on the whole season, and
 * onEpisodeSelected starts a download. Shared state lives on the activity: episodesBySeason,
 * seasons and seasonId are set here.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import al.SeasonItem;
import app.account.ChannelSearchTask;
import app.config.AppConfig;
import app.ui2.SelectableListAdapter;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import latvtuya.appcom.R;
import model.EpisodeItem;
import model.SeriesItem;

/**
 * A series' episodes: the get_series_info answer (its seasons, the first one opened), an episode
 * chosen to play (with the season as the player's list) or to download.
 */
public final class EpisodeCallback implements ChannelSearchTask.Listener {
    public final DetailsSeriesActivity activity;

    public EpisodeCallback(DetailsSeriesActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.findViewById(R.id.pb).setVisibility(View.VISIBLE);
    }

    @Override
    public void onEnd(String status, Object result) {
        DetailsSeriesActivity a = activity;
        // The finishing check comes before any view work, so a closed screen is left alone.
        if (a.isFinishing()) return;
        a.findViewById(R.id.pb).setVisibility(View.GONE);
        // A failed or non-object answer keeps the spinner hidden and leaves the season list
        // unchanged.
        if (!(result instanceof JSONObject)) return;
        JSONObject info = ((JSONObject) result).optJSONObject("info");
        if (info != null) a.showInfo(info);
        a.episodesBySeason = ((JSONObject) result).optJSONObject("episodes");
        if (a.episodesBySeason == null) return;
        a.seasons.clear();
        // Seasons follow the key order of the JSON object; keys "1" and "2" give the labels Season
        // 1 and Season 2 from the season string plus a space.
        for (Iterator<String> it = a.episodesBySeason.keys(); it.hasNext(); ) {
            String season = it.next();
            a.seasons.add(new SeasonItem(season, a.getString(R.string.season) + " " + season));
        }
        SelectableListAdapter adapter = new SelectableListAdapter(a, a.seasons, new SeasonClickListener(a));
        // The first row is selected so it matches the season opened just below.
        adapter.selectedPosition = 0;
        a.seasonList.setAdapter(adapter);
        if (!a.seasons.isEmpty()) {
            a.seasonId = a.seasons.get(0).id;
            a.loadEpisodes();
        }
    }

    // The season's episodes from the answer, with their stream URLs.
    public static ArrayList<EpisodeItem> episodes(DetailsSeriesActivity a, JSONArray array) {
        ArrayList<EpisodeItem> list = new ArrayList<>();
        // A null array gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i), info = o.optJSONObject("info");
            // An episode without an info object gets an empty one, so the image, rating and
            // duration lookups fall back to their defaults.
            if (info == null) info = new JSONObject();
            // The container extension defaults to mp4 and the duration to 0.
            EpisodeItem e = new EpisodeItem(o.optString("id"), o.optString("title"), info.optString("movie_image"),
                    info.optString("rating"), o.optString("container_extension", "mp4"), info.optLong("duration_secs"));
            e.url = IndexedClickListener.streamUrl(a, "series", e.id, e.link);
            e.categoryId = a.catId;
            list.add(e);
        }
        return list;
    }

    // Plays the season from the episode at position p (the series joins the recently watched).
    public void handlePosition(int p) {
        DetailsSeriesActivity a = activity;
        new DatabaseHelper(a).addToRecent("recent_series", new SeriesItem(a.seriesId, a.seriesName, a.seriesCover, a.seriesRating, a.catId), Integer.MAX_VALUE);
        // The player gets a copy of the episode list, so later changes to a.episodes do not alter
        // it; the start index travels through the static AppConfig.videoStreamIndex.
        ExoPlayerActivity.playlist = new ArrayList<>(a.episodes);
        AppConfig.videoStreamIndex = p;
        a.startActivity(new Intent(a, ExoPlayerActivity.class).putExtra("player_type", "series"));
    }

    // Downloads the episode.
    public void onEpisodeSelected(EpisodeItem episode) {
        DetailsSeriesActivity a = activity;
        // Nothing happens when downloads are off or this episode id is already downloading, so
        // repeated taps do not queue it twice.
        if (!a.downloadEnabled || DetailsSeriesActivity.isDownloading(episode.id)) return;
        episode.type = "download_episode";
        a.downloadHelper.startDownload(episode, episode.url);
    }
}
