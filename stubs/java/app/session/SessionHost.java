// Stand-in for Media3's session stub host: its player and released state.
package app.session;

public abstract class SessionHost {
    public PlayerProxy player;

    public abstract boolean isReleased();

    public abstract Object process(ControllerHandle controller, Object payload);
}
