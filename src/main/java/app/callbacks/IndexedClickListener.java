/*
 * Handles DetailsMovieActivity's buttons by the kind fixed at construction, reading the movie's
 * id, name, icon, rating, category, playInfo, database and download helper straight from the
 * activity's fields. Each click builds a fresh MovieItem from those fields, so favourites,
 * recents, playback and downloads all see the screen's current values. Playback and download share
 * streamUrl, which builds the stream address from the stored account.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import app.config.AppConfig;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DownloadService;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.GalleryActivity;
import latvtuya.appcom.R;
import model.MovieItem;
import reports.ProblemReport;

/**
 * DetailsMovieActivity buttons: 1 back, 2 favourite on / off, 3 cancel the download, 4 play (from
 * where it stopped), 5 trailer, 6 images, 7 report a problem, 8 download.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final DetailsMovieActivity activity;
    public final int kind;

    public IndexedClickListener(DetailsMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    // The stream URL of a movie or an episode ("movie" or "series") of the account.
    public static String streamUrl(Context context, String type, String id, String extension) {
        app.prefs.PreferenceStore p = new app.prefs.PreferenceStore(context, 2);
        // Example: for type "movie", id "42" and extension "mkv", the result is the server URL,
        // then "movie/", the user name, "/", the password and "/42", then whatever
        // CryptoUtils.getContainer returns for "mkv".
        return p.getServerUrl() + type + "/" + p.getUserName() + "/" + p.getPassword() + "/" + id + app.utils.CryptoUtils.getContainer(extension);
    }

    @Override
    public void onClick(View view) {
        DetailsMovieActivity a = activity;
        MovieItem movie = new MovieItem(a.streamId, a.streamName, a.streamIcon, a.streamRating, a.catId);
        switch (kind) {
            case 1:
                a.finish();
                break;
            case 2:
                // add is decided before the write, so a movie not yet in fav_movie is added and
                // shows ic_favorite, and a second tap reverses both.
                boolean add = !a.database.isFavorite("fav_movie", a.streamId);
                a.database.addToRecent("fav_movie", movie, add ? Integer.MAX_VALUE : 0);
                a.favIcon.setImageResource(add ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
                break;
            case 3:
                a.startService(new Intent(a, DownloadService.class).setAction("com.mydownload.action.CANCEL_SINGLE").putExtra("stream_id", a.streamId));
                break;
            case 4:
                // Nothing plays until playInfo is set; its source is the extension passed to
                // streamUrl.
                if (a.playInfo == null) break;
                movie.url = streamUrl(a, "movie", a.streamId, a.playInfo.source);
                // The recent list's size limit comes from the movie_limit preference, or 20 when
                // it is unset.
                a.database.addToRecent("recent_movie", movie,
                        a.getSharedPreferences(app.prefs.PreferenceStore.FILE, Context.MODE_PRIVATE).getInt("movie_limit", 20));
                // The static playlist is replaced by a one-movie list and the index is reset to 0,
                // so the player starts on this movie and not on an earlier playlist.
                ExoPlayerActivity.playlist = new ArrayList<>();
                ExoPlayerActivity.playlist.add(movie);
                AppConfig.videoStreamIndex = 0;
                a.startActivity(new Intent(a, ExoPlayerActivity.class).putExtra("player_type", "movie"));
                break;
            case 5:
                a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + view.getTag())));
                break;
            case 6:
                // The view's tag must hold an ArrayList of image URLs; any other tag fails the
                // cast.
                a.startActivity(new Intent(a, GalleryActivity.class).putStringArrayListExtra("images", (ArrayList<String>) view.getTag()));
                break;
            case 7:
                new ProblemReport(a).show("Movie - " + a.streamName);
                break;
            case 8:
                // Boolean.TRUE.equals treats a null permission answer as refused, so the download
                // starts only when playInfo is loaded and permission is granted.
                if (a.playInfo != null && Boolean.TRUE.equals(a.checkStoragePermission())) {
                    movie.type = "download_movie";
                    movie.container = a.playInfo.source;
                    a.downloadHelper.startDownload(movie, streamUrl(a, "movie", a.streamId, a.playInfo.source));
                }
                break;
            default:
                break;
        }
    }
}
