/*
 * Builds the radio page's category list, its station grid and one audio player, and wires the play
 * button to toggle playback. playRadio reads the shared station list and index in AppConfig, so
 * AppConfig.radioIndex must be set before it is called. The player is created in onCreate and
 * released in onDestroy, and every method in between uses that one instance.
 */
package lantevik.streambox.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.ActivityRunnable;
import app.callbacks.InsetsListener;
import app.config.AppConfig;
import latvtuya.appcom.R;
import model.RadioItem;
import player.PlaybackPlayer;
import s0.x_2;
import v1.MediaItem;

/**
 * The server's radio streams by category: the categories beside a grid of stations; a tapped
 * station plays in the bar below, whose button pauses and resumes it.
 */
public class RadioActivity extends PageActivity {

    public final ArrayList<RadioItem> radioItems = new ArrayList<>();
    public String selectedCategoryId = "";
    public RecyclerView categoryView, radioView;
    public ProgressBar progressBar;
    public ImageView playButton;
    public PlaybackPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_radio;
    }

    @Override
    x_2 insets() {
        return new InsetsListener(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = findViewById(R.id.pb);
        categoryView = findViewById(R.id.rv_cat);
        categoryView.setLayoutManager(new LinearLayoutManager(this));
        radioView = findViewById(R.id.rv);
        // Uses 8 grid columns on a TV box and 6 on other devices.
        radioView.setLayoutManager(new GridLayoutManager(this, DeviceUtils.isTvBox(this) ? 8 : 6));
        player = new PlaybackPlayer(this);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(v -> {
            // The icon is chosen from the state read after the toggle, so it matches the new
            // state: a playing player becomes paused and shows ic_play.
            player.setPlayWhenReady(!player.getPlayWhenReady());
            playButton.setImageResource(player.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play);
        });
        // A zero delay still defers the runnable to a later turn of the main loop, after onCreate
        // returns.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 7), 0);
    }

    // Plays the station at the radio index of the radio list.
    public void playRadio() {
        // The list holds plain objects, hence the cast; an index outside the list throws
        // IndexOutOfBoundsException.
        RadioItem radio = (RadioItem) AppConfig.radioList.get(AppConfig.radioIndex);
        ((TextView) findViewById(R.id.tv_player_title)).setText(radio.name);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(radio.url)));
        // The new item must be prepared before setPlayWhenReady can start it; this replaces
        // whatever was playing before.
        player.prepare();
        player.setPlayWhenReady(true);
        playButton.setImageResource(R.drawable.ic_pause);
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy so its resources are freed while the
        // activity still exists.
        player.release();
        super.onDestroy();
    }
}
