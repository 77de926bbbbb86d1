/*
 * Drives the movie details screen around one info request: onStart hides the page and shows either
 * a shimmer or a progress dialog, and onEnd hides the loader and fills the page from the answer. A
 * missing "info" object, including a failed request with no JSON, leads to a retry through
 * loadVodInfo until retryCount reaches 2, and then to a toast. The "info" part gives the texts,
 * poster, rating, trailer and backdrops; the "movie_data" part gives the container extension used
 * for playback.
 */
package api;

import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import androidx.nemosofts.material.Toasty;

import app.account.ChannelSearchTask;
import lantevik.streambox.activity.DetailsMovieActivity;
import latvtuya.appcom.R;
import model.PlayInfo;
import model.PlaybackHelper;

/**
 * The movie's details from get_vod_info (kind 26): texts, poster, stars, favourite state and file
 * extension; a failed answer is asked for again twice.
 */
public final class VodInfoCallback implements ChannelSearchTask.Listener {
    public final DetailsMovieActivity activity;

    public VodInfoCallback(DetailsMovieActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DetailsMovieActivity a = activity;
        a.pageLayout.setVisibility(View.GONE);
        if (Boolean.TRUE.equals(a.prefs.isShimmerEnabled())) {
            a.shimmerLayout.setVisibility(View.VISIBLE);
        } else {
            a.progressDialog.show();
        }
    }

    @Override
    public void onEnd(String status, Object result) {
        DetailsMovieActivity a = activity;
        // An answer that arrives after the screen has started closing touches no views.
        if (a.isFinishing()) return;
        a.hideLoading();
        JSONObject info = result instanceof JSONObject ? ((JSONObject) result).optJSONObject("info") : null;
        if (info == null) {
            // The post-increment makes counts 0 and 1 retry, so at most three requests are made
            // before the toast.
            if (a.retryCount++ < 2) {
                a.loadVodInfo();
            } else {
                Toasty.makeText(a, a.getString(R.string.err_no_data_found), 0);
            }
            return;
        }
        JSONObject data = ((JSONObject) result).optJSONObject("movie_data");
        a.pageLayout.setVisibility(View.VISIBLE);
        a.titleText.setText(a.streamName);
        DetailsMovieActivity.setTextOrHide(a.directedText, info.optString("director"), null);
        DetailsMovieActivity.setTextOrHide(a.releaseText, info.optString("releasedate"), null);
        DetailsMovieActivity.setTextOrHide(a.durationText, info.optString("duration"), null);
        DetailsMovieActivity.setTextOrHide(a.genreText, info.optString("genre"), null);
        DetailsMovieActivity.setTextOrHide(a.castText, info.optString("cast"), null);
        DetailsMovieActivity.setTextOrHide(a.plotText, info.optString("plot"), null);
        // The list's icon is the fallback when the answer has no movie_image, and an empty result
        // loads nothing.
        String poster = info.optString("movie_image", a.streamIcon);
        if (!poster.isEmpty()) gf.a0_2.d().e(poster).f(a.posterImage, null);
        // A 0-10 rating lights 0-5 stars.
        double rating = info.optDouble("rating", 0);
        ImageView[] stars = {a.star1Icon, a.star2Icon, a.star3Icon, a.star4Icon, a.star5Icon};
        for (int i = 0; i < stars.length; i++) {
            // Star i lights when half the rating is greater than i: rating 7 gives 3.5, which
            // lights stars 0 to 3.
            stars[i].setImageResource(rating / 2 > i ? android.R.drawable.star_on : android.R.drawable.star_off);
        }
        a.favIcon.setImageResource(a.database.isFavorite("fav_movie", a.streamId) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        // The trailer button carries the trailer value in its tag and is hidden when that value is
        // empty.
        a.findViewById(R.id.ll_play_trailer).setTag(info.optString("youtube_trailer"));
        a.findViewById(R.id.ll_play_trailer).setVisibility(info.optString("youtube_trailer").isEmpty() ? View.GONE : View.VISIBLE);
        // The panel lists the backdrops as image URLs; the images button shows when there are any.
        ArrayList<String> backdrops = new ArrayList<>();
        JSONArray paths = info.optJSONArray("backdrop_path");
        for (int i = 0; paths != null && i < paths.length(); i++) backdrops.add(paths.optString(i));
        a.findViewById(R.id.ll_images).setTag(backdrops);
        a.findViewById(R.id.ll_images).setVisibility(backdrops.isEmpty() ? View.GONE : View.VISIBLE);
        a.playbackHelper = new PlaybackHelper();
        a.playInfo = new PlayInfo();
        // Without movie_data the source keeps PlayInfo's default; with movie_data but no
        // container_extension it becomes mp4.
        if (data != null) a.playInfo.source = data.optString("container_extension", "mp4");
        a.downloadIcon.setVisibility(a.prefs.isDownloadEnabled() ? View.VISIBLE : View.GONE);
        a.downloadIcon.setOnClickListener(new app.callbacks.IndexedClickListener(a, 8));
        a.updateDownloadProgress();
    }
}
