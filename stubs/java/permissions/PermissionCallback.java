// Stand-in for the push service's "continue with nothing" callback of a permission request.
package permissions;

public class PermissionCallback {
}
