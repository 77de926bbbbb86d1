/*
 * Landscape search screen that takes a typed or spoken query and runs a search chosen by the
 * "page" intent extra, showing results in a grid. onCreate looks up the views into public fields
 * and attaches click and editor listeners, so performSearch and updateEmptyState rely on onCreate
 * having run first. performSearch checks the query, then starts a ChannelSearchTask or
 * SeriesSearchTask with a SearchResultCallback for the page type. onActivityResult puts the first
 * recognized phrase into the input and calls performSearch.
 */
package lantevik.streambox.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.activity.EdgeToEdge;

import display.ActivityUtils;

import app.callbacks.EditorActionListener;
import app.callbacks.InsetsListener;
import app.callbacks.SearchClickListener;
import app.callbacks.SearchResultCallback;

import app.account.ChannelSearchTask;
import app.account.SeriesSearchTask;

import java.util.ArrayList;

import latvtuya.appcom.R;

import app.helper.Checks;

import androidx.core.view.ViewCompat;

import app.base.BaseActivity;

public class SearchActivity extends BaseActivity {

    public EditText searchInput;
    public RecyclerView resultsList;
    public FrameLayout emptyContainer;
    public String pageType;
    public ProgressBar progressBar;

    public static final int INITIAL_VALUE = 0;

    /**
     * Only Boolean.FALSE shows the results list; TRUE and null both take the else branch and show
     * the empty view.
     */
    public final void updateEmptyState(Boolean isLoading) {
        if (Boolean.FALSE.equals(isLoading)) {
            resultsList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            resultsList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking several empty views in the
            // container.
            emptyContainer.removeAllViews();
            @SuppressLint({"InflateParams", "ServiceCast"}) View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            // Only the main empty message stays visible; the secondary line is hidden.
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Landscape is requested before the base class onCreate runs, so the layout is built in
        // that orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(5));

        ActivityUtils.applyWindowSettings(this);
        ActivityUtils.applyScreenSettings(this);

        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SearchClickListener(this, 0));
        // On TV boxes the back icon is hidden; the remote's back key is handled in onKeyDown
        // instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        // pageType decides which search performSearch starts; a value matching no case means the
        // search button does nothing.
        pageType = getIntent().getStringExtra("page");
        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);

        findViewById(R.id.iv_search).setOnClickListener(new SearchClickListener(this, 1));

        ImageView voiceButton = findViewById(R.id.iv_voice);
        // The voice button is shown and wired only when a speech recognizer exists on the device.
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            voiceButton.setVisibility(View.VISIBLE);
            voiceButton.setOnClickListener(new SearchClickListener(this, 2));
        } else {
            voiceButton.setVisibility(View.GONE);
        }

        resultsList = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // The span of 1 given to the constructor is replaced here: 6 columns on TV boxes, 5
        // elsewhere.
        layoutManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        resultsList.setLayoutManager(layoutManager);
        resultsList.setItemAnimator(new DefaultItemAnimator());
        searchInput = findViewById(R.id.edt_search);
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 7));
        // On TV boxes, focus starts in the search field so remote input goes there first.
        if (DeviceUtils.isTvBox(this)) {
            searchInput.requestFocus();
        }
    }

    public final void performSearch() {
        // The blank check uses the trimmed text, but the tasks get the untrimmed text: "  news "
        // passes and is sent with its spaces.
        if (searchInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(SearchActivity.this, getString(R.string.search_enter_query), Toast.LENGTH_SHORT).show();
            return;
        }

        // Live and LivePlaylist share callback mode 2, the two movie types use mode 1 and an extra
        // byte argument, and Series uses its own task with mode 0. The Playlist variants differ
        // from their plain ones only by passing TRUE.
        switch (pageType) {
            case "LivePlaylist":
                new ChannelSearchTask(this, Boolean.TRUE, searchInput.getText().toString(),
                        new SearchResultCallback(this, 2)).execute();
                break;
            case "Live":
                new ChannelSearchTask(this, Boolean.FALSE, searchInput.getText().toString(),
                        new SearchResultCallback(this, 2)).execute();
                break;
            case "Movie":
                new ChannelSearchTask(this, Boolean.FALSE, searchInput.getText().toString(),
                        new SearchResultCallback(this, 1), (byte) 0).execute();
                break;
            case "MoviePlaylist":
                new ChannelSearchTask(this, Boolean.TRUE, searchInput.getText().toString(),
                        new SearchResultCallback(this, 1), (byte) 0).execute();
                break;
            case "Series":
                new SeriesSearchTask(this, searchInput.getText().toString(),
                        new SearchResultCallback(this, 0)).execute();
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen on key down and consumes the event, so super never sees it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // Home is consumed here and handed to Checks.openHomeScreen; any other key goes to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            Checks.openHomeScreen(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the voice input request: search with the first recognized phrase
        if (requestCode == 7001 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // A list that is present but empty is ignored, and of several phrases only the first
            // is used.
            if (results != null && !results.isEmpty()) {
                searchInput.setText(results.get(0));
                // Puts the cursor after the inserted phrase, so further typing appends to it.
                searchInput.setSelection(searchInput.getText().length());
                performSearch();
            }
        }
    }
}
