// Stand-in for the UI library's PlayerAPI: the Xtream live stream URL
// ({server}/live/{user}/{pass}/{id}{format}; panels other than XUI take it without "live/").
package androidx.nemosofts.utils;

public final class PlayerAPI {
    public static String getLiveURL(boolean isXui, String server, String user, String pass, String streamId, String format) {
        String base = server.endsWith("/") ? server : server + "/";
        return base + (isXui ? "live/" : "") + user + "/" + pass + "/" + streamId + format;
    }
}
