/*
 * Glossy home screen, with a poster slider on top of the common home and a progress task for each
 * section bar. The slider pages come from the first ten cached movies. Its first step is posted
 * five seconds after creation, and every pending step is removed when the screen is destroyed.
 * Section bars step through GlossyProgressTask, whose kind is picked from the section and from
 * whether the run comes from a renew request.
 */
package lantevik.streambox.activity.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.callbacks.ActivityRunnable;
import app.listeners2.GlossyProgressTask;

import imageloader.ImageLoader;

import gf.ImageRequest;

import latvtuya.appcom.R;

import lantevik.streambox.utils.helper.ItemCollector;
import lantevik.streambox.utils.helper.LocalDataHelper;

import model.MovieItem;

/**
 * Glossy home screen; its section bars run GlossyProgressTask, which also turns the slider of
 * movie posters every five seconds.
 */
public class GlossyActivity extends ProgressHomeActivity {

    /**
     * The handler that runs the slider steps, and the one cleared in onDestroy; pageIndex starts
     * at the first page.
     */
    public final Handler sliderHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<MovieItem> sliderItems = new ArrayList<>();
    public ViewPager viewPager;
    public int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slider shows the posters of the first ten cached movies.
        ArrayList<MovieItem> movies = new ArrayList<>();
        new LocalDataHelper(this, 0).query(new ItemCollector(0, "", movies));
        // Keeps at most ten entries: three cached movies give three pages, and an empty cache
        // gives a slider with no pages.
        sliderItems.addAll(movies.subList(0, Math.min(10, movies.size())));
        viewPager = findViewById(R.id.vp_slider);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return sliderItems.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView poster = new ImageView(container.getContext());
                poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each poster fills its page, and it is added to the container before its image is
                // requested.
                container.addView(poster, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageRequest request = ImageLoader.getInstance().load(sliderItems.get(position).imageUrl);
                // The same horizontal placeholder shows while the image loads and when it fails.
                request.placeholder(R.drawable.placeholder_horizontal);
                request.error(R.drawable.placeholder_horizontal);
                request.into(poster, null);
                return poster;
            }
        });
        // The first slider step waits 5000 ms.
        sliderHandler.postDelayed(new GlossyProgressTask(this, 2), 5000);
    }

    @Override
    public void onDestroy() {
        // Clears every pending callback on the slider handler, so no slider step runs after the
        // activity is gone.
        sliderHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_themes_glossy;
    }

    @Override
    int insetsKind() {
        return 2;
    }

    @Override
    Runnable notice() {
        return new ActivityRunnable(this, 20);
    }

    @Override
    Runnable task(int section, boolean renewed) {
        // Row by section, column by renewed: for example, section 1 on the renew path reads row
        // {0, 4} at index 1, which gives kind 4.
        return new GlossyProgressTask(this, new int[][]{{1, 3}, {0, 4}, {6, 5}}[section][renewed ? 1 : 0]);
    }
}
