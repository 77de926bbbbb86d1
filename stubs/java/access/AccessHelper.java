// Stand-in for Gson's reflection access helper.
package access;

public final class AccessHelper {
}
