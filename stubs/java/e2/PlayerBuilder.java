// Stand-in for Media3's ExoPlayer.Builder: holds the factories and selector it is given, builds the player once.
package e2;

import android.content.Context;

import player.PlaybackPlayer;
import u2.DefaultMediaSourceFactory;
import x2.DeviceTrackSelector;

public class PlayerBuilder {
    public final Context context;
    public final RenderersFactory renderersFactory;
    public DeviceTrackSelector trackSelector;
    public TrackSelectorFactory trackSelectorFactory;
    public DefaultMediaSourceFactory mediaSourceFactory;
    public boolean buildCalled;

    public PlayerBuilder(Context context) {
        this(context, new RenderersFactory(context, true));
    }

    public PlayerBuilder(Context context, RenderersFactory renderersFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
    }

    public void setTrackSelector(DeviceTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    public void setMediaSourceFactory(DefaultMediaSourceFactory mediaSourceFactory) {
        this.mediaSourceFactory = mediaSourceFactory;
    }

    public PlaybackPlayer build() {
        if (buildCalled) {
            throw new IllegalStateException();
        }
        buildCalled = true;
        return new PlaybackPlayer(context);
    }
}
