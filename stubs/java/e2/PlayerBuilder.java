// Stand-in for Media3's ExoPlayer.Builder: keeps its renderers and track selection factories, builds the player once.
package e2;

import android.content.Context;

import player.PlaybackPlayer;
import u2.DefaultMediaSourceFactory;
import x2.DeviceTrackSelector;

public class PlayerBuilder {
    public final Context context;
    public final RenderersFactory renderersFactory;
    public TrackSelectorFactory trackSelectorFactory;
    public boolean buildCalled;

    public PlayerBuilder(Context context) {
        this(context, new RenderersFactory(true));
    }

    public PlayerBuilder(Context context, RenderersFactory renderersFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
    }

    /**
     * Ignores its argument, unlike Media3, whose built player uses it; setMediaSourceFactory below
     * does the same.
     */
    public void setTrackSelector(DeviceTrackSelector trackSelector) {
    }

    public void setMediaSourceFactory(DefaultMediaSourceFactory mediaSourceFactory) {
    }

    public PlaybackPlayer build() {
        if (buildCalled) {
            throw new IllegalStateException();
        }
        buildCalled = true;
        return new PlaybackPlayer(context);
    }
}
