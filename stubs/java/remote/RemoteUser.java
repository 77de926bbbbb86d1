// Stand-in for Media3 session's RemoteUserInfo of a controller.
package remote;

public final class RemoteUser {
}
