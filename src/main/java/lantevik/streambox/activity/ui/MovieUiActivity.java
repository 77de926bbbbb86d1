package lantevik.streambox.activity.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners2.MovieLongClickListener;
import app.listeners2.MovieUiClickListener;
import app.listeners2.ResultCallback;
import app.ui2.HomeAdapter;

import imageloader.ImageLoader;

import latvtuya.appcom.R;

import lantevik.streambox.utils.helper.ItemCollector;
import lantevik.streambox.utils.helper.LocalDataHelper;

import model.MovieItem;
import model.SeriesItem;

/**
 * Movie UI home screen: the common home plus a featured movie, whose poster colours tint the
 * accent bars, and the movie and series banners; its tiles go to MovieUiClickListener.
 */
public class MovieUiActivity extends HomeActivity {

    // The featured movie's place in the cached list.
    public static int pageIndex = -1;
    // A failed featured poster is replaced once by the next movie while this is set.
    public Boolean pendingLoad = false;
    public View firstAccentView, secondAccentView, thirdAccentView, fourthAccentView, fifthAccentView;
    public HomeAdapter homeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstAccentView = findViewById(R.id.vw_accent_1);
        secondAccentView = findViewById(R.id.vw_accent_2);
        thirdAccentView = findViewById(R.id.vw_accent_3);
        fourthAccentView = findViewById(R.id.vw_accent_4);
        fifthAccentView = findViewById(R.id.vw_accent_5);
        ((RecyclerView) findViewById(R.id.rv_home)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Arms the one-time poster fallback before the first featured poster loads.
        pendingLoad = true;
        loadData(this);
    }

    @Override
    public void onDestroy() {
        stopBanners();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_themes_movie_ui;
    }

    @Override
    int insetsKind() {
        return 4;
    }

    @Override
    int[] tileKinds() {
        // -1 leaves tile 8 (EPG) and the three reload tiles, 12 to 14, to HomeActivity.onClick.
        // Every other tile goes to MovieUiClickListener.
        return new int[]{4, 6, 7, 8, 9, 10, 0, 1, -1, 2, 3, 5, -1, -1, -1};
    }

    @Override
    View.OnClickListener click(int kind) {
        return new MovieUiClickListener(this, kind);
    }

    @Override
    View.OnLongClickListener longClick(int section) {
        // Every section tile gets this listener, so the base reload offer on long press is not
        // used here.
        return new MovieLongClickListener(this, section);
    }

    // A loaded section changes what the featured movie and the banners can show.
    @Override
    public void animate(int section, boolean renewed) {
        // The base hides the bar first. The featured movie and banners are then rebuilt from the
        // freshly cached data.
        super.animate(section, renewed);
        pendingLoad = true;
        loadData(this);
    }

    void stopBanners() {
        if (homeAdapter != null && homeAdapter.banner != null) {
            homeAdapter.banner.handler.removeCallbacksAndMessages(null);
        }
    }

    // Shows the cached movies and series in the banners and the next movie as the featured one.
    public static void loadData(MovieUiActivity activity) {
        ArrayList<MovieItem> movies = new ArrayList<>();
        ArrayList<SeriesItem> series = new ArrayList<>();
        LocalDataHelper data = new LocalDataHelper(activity, 0);
        data.query(new ItemCollector(0, "", movies));
        data.query(new ItemCollector(2, "", series));
        // The old banner's handler is stopped before its adapter is replaced, so its queued turns
        // do not keep running.
        activity.stopBanners();
        activity.homeAdapter = new HomeAdapter(activity, movies, series);
        ((RecyclerView) activity.findViewById(R.id.rv_home)).setAdapter(activity.homeAdapter);
        // With no cached movies, the poster and pageIndex stay unchanged.
        if (!movies.isEmpty()) {
            // pageIndex is static, so it keeps advancing across instances and starts at movie 0.
            // With 3 movies it goes 0, 1, 2, 0. The modulo also keeps it in range if the list
            // shrinks.
            pageIndex = (pageIndex + 1) % movies.size();
            ImageLoader.getInstance().load(movies.get(pageIndex).imageUrl)
                    .into(activity.findViewById(R.id.iv_poster_1), new ResultCallback(activity, 0));
        }
    }
}
