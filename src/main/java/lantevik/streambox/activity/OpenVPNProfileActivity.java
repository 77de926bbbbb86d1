/*
 * Lists the stored VPN profiles in a vertical RecyclerView and shows an empty-state text when
 * there are none. refreshProfiles reloads the list from AppDataHelper into the one list shared
 * with MixedListAdapter and updates the empty-state view. It runs at the end of onCreate and on
 * every onResume, so profiles added on the import screen appear when the user returns. Taps on
 * items go to CastSessionListener with index 7.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CastSessionListener;
import app.callbacks.InsetsListener;
import app.ui2.MixedListAdapter;

import display.ActivityHelper;

import display.ActivityUtils;

import java.util.ArrayList;

import latvtuya.appcom.R;

import lantevik.streambox.utils.helper.AppDataHelper;

import app.helper.Checks;

import app.base.BaseActivity;

public class OpenVPNProfileActivity extends BaseActivity {

    public static final int NO_FLAG = 0;

    public AppDataHelper profileStore;
    /**
     * The list is final and given to the adapter by reference, so refreshProfiles changes its
     * contents in place and the adapter sees each reload.
     */
    public final ArrayList profiles = new ArrayList<>();
    public MixedListAdapter profilesAdapter;
    public RecyclerView profilesList;
    public TextView emptyStateView;
    public String fromSource = "";

    public void refreshProfiles() {
        // Guards calls that arrive before onCreate has set up the store and the views.
        if (profileStore == null) {
            return;
        }
        profiles.clear();
        profiles.addAll(profileStore.loadVpnProfiles());
        // A full rebind is used because the whole list is replaced on each reload.
        profilesAdapter.notifyDataSetChanged();
        // With zero profiles only the empty-state text is shown; with one or more it is hidden.
        emptyStateView.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vpn_profiles;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ActivityHelper.applyTheme(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(0));

        if (getIntent().hasExtra("from")) {
            fromSource = getIntent().getStringExtra("from");
        }

        ActivityUtils.setupWindow(this);
        ActivityUtils.setupSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));

        profileStore = new AppDataHelper(this);
        profilesList = findViewById(R.id.rv_profiles);
        emptyStateView = findViewById(R.id.tv_empty_state);
        profilesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Mode 3 tells MixedListAdapter how to render these items, and index 7 tells
        // CastSessionListener how to handle a tap.
        profilesAdapter = new MixedListAdapter(3, profiles, new CastSessionListener(this, 7));
        profilesList.setAdapter(profilesAdapter);

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        // Adding a profile opens the import screen; opened with "from=app", its profiles button
        // closes back to this list.
        findViewById(R.id.btn_add_profile).setOnClickListener(v -> startActivity(new Intent(this, OpenVPNActivity.class).putExtra("from", "app")));
        // onResume always follows onCreate, so the list is loaded twice on first launch; the
        // second load gives the same data.
        refreshProfiles();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up profiles saved in OpenVPNActivity after returning from it.
        refreshProfiles();
    }
}
