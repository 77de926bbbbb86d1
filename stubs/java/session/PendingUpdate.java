// Stand-in for a Media3 session value (PendingUpdate).
package session;

public class PendingUpdate {
}
