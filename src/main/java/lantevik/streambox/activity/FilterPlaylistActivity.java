package lantevik.streambox.activity;

import app.account.ModalTask;
import app.callbacks.FilterCallback;
import app.callbacks.InsetsPaddingListener;
import s0.x_2;
import tasks.OnlineMoviesTask;

// The filter screen of a playlist's movies: FilterActivity over the playlist's groups and movies,
// a movie chosen plays at once.
public class FilterPlaylistActivity extends FilterActivity {
    public static final int defaultValue = 0;

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(17);
    }

    @Override
    public OnlineMoviesTask itemsTask(String id) {
        // Returned as an OnlineMoviesTask, so loadItems still cancels it and sets its query; no
        // type number is passed.
        return new ModalTask(this, page, id, new FilterCallback(this, 1));
    }
}
