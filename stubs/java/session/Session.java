// Stand-in for OneSignal's outcome session influence.
package session;

public interface Session {
}
