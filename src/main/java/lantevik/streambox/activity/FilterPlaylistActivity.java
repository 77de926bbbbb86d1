package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import app.base.BaseActivity;
import app.callbacks.InsetsPaddingListener;
import app.helper.Checks;
import insets.ViewInsets;
import latvtuya.appcom.R;

// The filter screen of a playlist's movies: a plain page with its title.
public class FilterPlaylistActivity extends BaseActivity {
    public static final int defaultValue = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ViewInsets.setListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(17));
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.filter_title);
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());
    }
}
