// Stand-in for Media3 session's update dispatch to a wrapped player (the update carries no values here).
package helpers;

import session.PendingUpdate;
import session.WrappedPlayer;

public final class FileUtils {
    public static void dispatchUpdate(WrappedPlayer player, PendingUpdate update) {
    }
}
