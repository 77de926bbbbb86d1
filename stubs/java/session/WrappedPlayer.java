// Stand-in for a Media3 session value (WrappedPlayer).
package session;

public class WrappedPlayer {
}
