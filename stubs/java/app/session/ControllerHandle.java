// Stand-in for Media3's session ControllerInfo.
package app.session;

public class ControllerHandle {
}
