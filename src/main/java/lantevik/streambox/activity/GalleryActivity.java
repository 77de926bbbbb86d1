/*
 * Builds a four-column grid of image rows from the "images" string list in the launching intent.
 * Each URL becomes a WallpaperItem that keeps only the text from its last slash on, and the list
 * goes to the shared mixed-list adapter with no listener passed.
 */
package lantevik.streambox.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.InsetsPaddingListener;
import app.ui2.MixedListAdapter;

import latvtuya.appcom.R;

import model.WallpaperItem;

import s0.x_2;

/**
 * Gallery screen: the movie's backdrops ("images", their URLs) as image rows; a row opens its
 * picture.
 */
public class GalleryActivity extends PageActivity {

    public static final int defaultValue = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(18);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<WallpaperItem> images = new ArrayList<>();
        // getStringArrayListExtra gives null when the extra is missing, and the loop cannot run
        // over null, so the screen must be started with "images" set.
        for (String url : getIntent().getStringArrayListExtra("images")) {
            // Each URL gets its own item; only imagePath is set, and the other fields keep their
            // defaults.
            WallpaperItem item = new WallpaperItem();
            // The path after TMDB's size segment: ".../t/p/w1280/abc.jpg" gives "/abc.jpg".
            item.imagePath = url.substring(url.lastIndexOf('/'));
            images.add(item);
        }
        RecyclerView list = findViewById(R.id.rv_gallery);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(new MixedListAdapter(5, images, null));
    }
}
