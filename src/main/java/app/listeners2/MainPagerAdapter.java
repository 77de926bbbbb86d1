/*
 * Builds each pager page as a full-size, focusable text label. Each page opens the activity at the
 * same index in SCREENS, with the extra "pageType" set to "online". TITLES and SCREENS are
 * parallel arrays: getCount reads only TITLES, so both must keep the same length and order.
 */
package app.listeners2;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import latvtuya.appcom.R;

import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SeriesActivity;

/**
 * Pages of the Vibe home screen: 0 movies, 1 series, 2 live TV; each page opens its section.
 */
public final class MainPagerAdapter extends PagerAdapter {

    static final int[] TITLES = {R.string.movies_home, R.string.series_home, R.string.live_tv_home};
    static final Class<?>[] SCREENS = {MovieActivity.class, SeriesActivity.class, LiveTvActivity.class};

    /**
     * The fragment manager is not kept, because the pages are plain views.
     */
    public MainPagerAdapter(FragmentManager fragmentManager) {
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(container.getContext());
        page.setText(TITLES[position]);
        page.setTextSize(28);
        page.setGravity(Gravity.CENTER);
        page.setFocusable(true);
        page.setBackgroundResource(R.drawable.focused_menu);
        // The lambda captures position, so each page opens its own screen even though every page
        // shares this code.
        page.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), SCREENS[position]);
            intent.putExtra("pageType", "online");
            v.getContext().startActivity(intent);
        });
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }
}
