// Stand-in for Firebase In-App Messaging's Clock.
package time;

public interface TimeSource {
}
