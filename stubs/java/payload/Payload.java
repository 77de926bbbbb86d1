// Stand-in for a Firebase In-App Messaging event payload.
package payload;

public class Payload {
}
