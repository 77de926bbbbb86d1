// Stand-in for Media3's Player.Listener: every callback defaults to doing nothing.
package player;

import text.CueSet;

public interface PlayerListener {
    default void onStateUpdate(int state) {}

    default void onIsPlayingChanged(boolean isPlaying) {}

    default void onPlayerError(PlaybackException error) {}

    default void onPlaybackParametersChanged(PlaybackParameters parameters) {}

    default void onDeviceDetailsChanged(DeviceDetails device) {}

    default void onCues(CueSet cues) {}

    default void onMediaDetailsChanged(MediaDetails details) {}
}
