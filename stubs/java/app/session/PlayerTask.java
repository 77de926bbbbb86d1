// Stand-in for Media3's session task run on the player.
package app.session;

public interface PlayerTask {
    void forward(PlayerProxy player, ControllerHandle controller);
}
