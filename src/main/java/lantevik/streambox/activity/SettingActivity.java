/*
 * Builds a four-column grid of settings cards from TITLES and opens the screen at the same index
 * in SCREENS when a card is chosen. Every card uses the same preferences icon, and each screen is
 * started with the extra from set to app.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.InsetsListener;
import app.ui2.HomeSectionAdapter;

import callbacks.SettingCallback;

import latvtuya.appcom.R;

import model.CategoryItem;

import s0.x_2;

/**
 * Settings screen: a grid of the settings screens, each opened by its card.
 */
public class SettingActivity extends PageActivity {

    /**
     * TITLES and SCREENS are parallel arrays of 13 entries each. A card's position indexes
     * SCREENS, so both arrays must keep the same order and length, or a click opens the wrong
     * screen or throws ArrayIndexOutOfBoundsException.
     */
    static final int[] TITLES = {R.string.setting_general, R.string.setting_ui, R.string.setting_player,
            R.string.setting_format, R.string.setting_time_format, R.string.setting_multi_screen, R.string._downloads,
            R.string.setting_automation, R.string.parental_control, R.string.setting_clear_data, R.string.setting_vpn,
            R.string.network_speed, R.string.about_us};
    static final Class<?>[] SCREENS = {SettingGeneralActivity.class, SettingUIActivity.class, SettingPlayerActivity.class,
            SettingFormatActivity.class, SettingTimeFormatActivity.class, SettingMultiScreenActivity.class,
            SettingDownloadActivity.class, SettingAutomationActivity.class, ParentalCategoriesActivity.class,
            SettingClearDataActivity.class, OpenVPNProfileActivity.class, NetworkSpeedActivity.class, AboutUsActivity.class};

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    x_2 insets() {
        return new InsetsListener(8);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Items are added in TITLES order, so a card's adapter position equals its index in TITLES
        // and SCREENS.
        ArrayList<CategoryItem> items = new ArrayList<>();
        for (int title : TITLES) {
            items.add(new CategoryItem(getString(title), android.R.drawable.ic_menu_preferences));
        }
        RecyclerView list = findViewById(R.id.rv_setting);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        // The position is the card's index; for example, position 8 (parental_control) opens
        // ParentalCategoriesActivity.
        list.setAdapter(new HomeSectionAdapter(this, items, (SettingCallback) position ->
                startActivity(new Intent(this, SCREENS[position]).putExtra("from", "app"))));
    }
}
