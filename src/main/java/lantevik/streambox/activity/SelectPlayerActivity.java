/*
 * Builds the landscape start menu from two parallel arrays, titles and icons. It pairs them by
 * index into LoginItem rows shown in a single-column list. Clicks go to a ListClickHandler that is
 * given the same items list, so the handler sees the rows in the order built here.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import al.LinkItem;
import app.base.BaseActivity;
import app.callbacks.ListClickHandler;
import app.helper.Checks;
import app.ui2.MixedListAdapter;
import latvtuya.appcom.R;
import model.LoginItem;

// The start screen without an account: the ways to sign in or play, and the custom links.
public class SelectPlayerActivity extends BaseActivity {

    public ArrayList<LinkItem> customLinks = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, so it is in place before the base activity
        // sets up the page.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        // The titles and icons arrays are matched by index and hold nine entries each; adding a
        // title without an icon makes the loop throw ArrayIndexOutOfBoundsException.
        int[] titles = {R.string.login_with_xtream_codes, R.string._1_stream, R.string.m3u_playlist, R.string.login_with_device_id,
                R.string.play_single_stream, R.string.list_users, R.string._downloads, R.string._local_storage, R.string.activate_with_giftcard};
        int[] icons = {android.R.drawable.ic_menu_manage, android.R.drawable.ic_menu_slideshow, android.R.drawable.ic_menu_agenda,
                android.R.drawable.ic_menu_share, android.R.drawable.ic_media_play, android.R.drawable.ic_menu_myplaces,
                android.R.drawable.ic_menu_save, android.R.drawable.ic_menu_gallery, android.R.drawable.ic_menu_send};
        ArrayList<LoginItem> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Each row gets the resolved string, not the resource id, together with its icon id.
            items.add(new LoginItem(getString(titles[i]), icons[i]));
        }
        RecyclerView list = findViewById(R.id.rv_login);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The same items list goes to both the adapter and the click handler, so both see
        // identical rows and positions.
        list.setAdapter(new MixedListAdapter(4, items, new ListClickHandler(this, items)));
    }
}
