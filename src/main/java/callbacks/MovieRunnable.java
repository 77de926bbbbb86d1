/*
 * Runs one of three steps on a MovieActivity, chosen by kind. It reads and writes that activity's
 * public fields directly instead of taking arguments. The category step rebuilds the activity's
 * own categories list in place and installs a fresh CategoryAdapter whose clicks go to
 * MovieActionCallback kind 1. It then either selects a category through onMovieClick or, when the
 * list is empty, falls back to updateContent.
 */
package callbacks;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.ui2.CategoryAdapter;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.LocalDataHelper;
import latvtuya.appcom.R;
import model.Category;
import model.MovieItem;

/**
 * MovieActivity steps: 0 starts the chosen category from page 1, 1 selects the chosen category,
 * 2 builds the category list (favourites, recently watched and added, then the server's categories
 * less the filtered ones; the playlist's groups in playlist mode) and opens the first one, or the
 * "cat_id" one.
 */
public final class MovieRunnable implements Runnable {
    public final MovieActivity activity;
    public final int kind;

    public MovieRunnable(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        MovieActivity a = activity;
        if (kind == 0) {
            // The paging state is reset first, so updateTotalCount and loadMovies run with page 1,
            // endReached false and isLoading true.
            a.page = 1;
            a.endReached = false;
            a.isLoading = true;
            a.adapterReady = false;
            a.updateTotalCount();
            a.loadMovies();
        } else if (kind == 1) {
            a.selectCategory(a.selectedCategory);
        } else {
            ArrayList<Category> list = a.categories;
            // The list is cleared in place, so running this step again doesn't duplicate entries.
            list.clear();
            if (a.pageType.equals("playlist")) {
                for (MovieItem m : new LocalDataHelper(a, 0).getPlaylistMovies()) {
                    boolean seen = false;
                    // This scans the categories collected so far for the same id, which keeps the
                    // playlist's groups in first-seen order.
                    for (Category c : list) seen |= c.id.equals(m.categoryId);
                    // Items without a group are skipped, and a group's id doubles as its display
                    // name.
                    if (!seen && !m.categoryId.isEmpty()) list.add(new Category(m.categoryId, m.categoryId));
                }
            } else {
                // The three fixed entries always take positions 0 to 2, which the default
                // selection below relies on.
                list.add(new Category("01", a.getString(R.string.favourite)));
                list.add(new Category("02", a.getString(R.string.recently)));
                list.add(new Category("03", a.getString(R.string.recently_add)));
                // Server categories whose ids are in the movie filter list are left out.
                List<String> hidden = new DatabaseHelper(a).getFilterIds("filter_movie");
                for (Category c : new LocalDataHelper(a, 0).getCategories("json_movie_cat", "")) {
                    if (!hidden.contains(c.id)) list.add(c);
                }
            }
            a.catProgressBar.setVisibility(View.GONE);
            a.categoryAdapter = new CategoryAdapter(a, list, new MovieActionCallback(a, 1));
            a.categoryRecyclerView.setAdapter(a.categoryAdapter);
            // The default is index 3, the first server category, when one exists outside playlist
            // mode, and 0 otherwise. For example, 3 fixed entries plus 5 server ones give a size
            // of 8, so the default is 3.
            int first = list.size() > 3 && !a.pageType.equals("playlist") ? 3 : 0;
            // A category matching categoryId overrides the default. The loop doesn't break, so the
            // last match wins.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id.equals(a.categoryId)) first = i;
            }
            // The list can only be empty in playlist mode, since the other branch always adds
            // three entries.
            if (list.isEmpty()) {
                a.progressBar.setVisibility(View.GONE);
                a.updateContent();
            } else {
                a.selectedCategory = first;
                a.onMovieClick();
            }
        }
    }
}
