package lantevik.streambox.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.callbacks.InsetsPaddingListener;
import latvtuya.appcom.R;
import s0.x_2;

// The filter screen of a playlist's movies: a plain page with its title.
public class FilterPlaylistActivity extends PageActivity {
    public static final int defaultValue = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(17);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.filter_title);
    }
}
