// Stand-in for a Media3 session value (PlayerUpdate).
package app.media;

public class PlayerUpdate {
}
