// Stand-in for a library's deferred refresh task (nothing to refresh here).
package refresh;

public class Refresher {
    public static void refresh(Refresher refresher) {
    }
}
