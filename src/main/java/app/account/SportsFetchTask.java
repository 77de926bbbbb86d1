/*
 * Runs one of two background jobs, chosen by whether a context was given. Without a context it
 * logs in by reading the server's player_api.php JSON. With a context it parses M3U text into a
 * JSON array and stores that array under json_playlist. onPreExecute and onPostExecute cast the
 * shared callback field by the same context test, so the constructor used fixes both the job and
 * the callback type. doInBackground returns a status string. login also fills credentials, session
 * and message, which onPostExecute passes to the LoginCallback once the background step ends.
 */
package app.account;

import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import al.Session;
import common.BaseAsyncTask;
import lantevik.streambox.utils.helper.LocalDataHelper;
import model.Credentials;
import model.ServerSession;
import zk.LoginCallback;
import zk.StatusCallback;

// Logs in to the IPTV server ({server}player_api.php?username=&password=) and hands the account and
// server to the LoginCallback; built with a context it loads an M3U playlist into json_playlist.
public final class SportsFetchTask extends BaseAsyncTask {
    /**
     * Typed as Object because it holds either a LoginCallback or a StatusCallback; whether context
     * is null decides which cast is used.
     */
    public final Object callback;
    public final Context context;
    public final String url, key;
    public final boolean isFile;
    public Credentials credentials;
    public Session session;
    public String message = "";

    public SportsFetchTask(LoginCallback callback, String url, String key) {
        super(0);
        this.callback = callback;
        this.url = url;
        this.key = key;
        context = null;
        isFile = false;
    }

    // isFile: the playlist is a picked file (content URI) rather than a download; a saved playlist
    // user's content URI is read as a file too.
    public SportsFetchTask(Context context, Boolean isFile, String url, StatusCallback callback) {
        super(0);
        this.callback = callback;
        this.url = url;
        this.context = context;
        // A url starting with content: is read through the content resolver even when isFile is
        // false or null, and url must not be null or this line throws.
        this.isFile = Boolean.TRUE.equals(isFile) || url.startsWith("content:");
        key = null;
    }

    @Override
    public void onPreExecute() {
        if (context == null) {
            ((LoginCallback) callback).onStart();
        } else {
            ((StatusCallback) callback).onStart();
        }
    }

    @Override
    public Object doInBackground() {
        // Any exception from either job becomes status "0", for example a network failure, bad
        // JSON or a missing user_info object.
        try {
            return context == null ? login() : playlist();
        } catch (Exception e) {
            return "0";
        }
    }

    // "1" signed in, "3" refused (message from the server).
    private String login() throws Exception {
        String base = url.endsWith("/") ? url : url + "/";
        JSONObject answer = new JSONObject(read(base + "player_api.php?" + key));
        JSONObject user = answer.getJSONObject("user_info");
        // optInt gives 0 when auth is missing or not a number, so such answers count as refused
        // and carry the server's message back.
        if (user.optInt("auth") != 1) {
            message = user.optString("message");
            return "3";
        }
        credentials = new Credentials(user.optString("username"), user.optString("password"), user.optString("message"),
                user.optString("status"), user.optString("exp_date"), user.optString("active_cons"), user.optString("max_connections"));
        session = new ServerSession(base);
        return "1";
    }

    // Each #EXTINF line and the URL after it become {name, url, logo, group}.
    private String playlist() throws Exception {
        String text = isFile ? read(context.getContentResolver().openInputStream(Uri.parse(url))) : read(url);
        JSONArray list = new JSONArray();
        JSONObject entry = null;
        // Splits on LF or CRLF line ends; each line is trimmed so indented lines and lines with
        // trailing spaces still match.
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                // The name is the text after the first comma that follows the last double quote,
                // so commas inside quoted attributes are skipped; e.g. #EXTINF:-1 tvg-logo="a.png"
                // group-title="News",BBC One gives BBC One. With no quote, max turns -1 into 0;
                // with no comma, indexOf is -1, +1 makes 0 and the whole line becomes the name.
                entry = new JSONObject().put("name", line.substring(line.indexOf(',', Math.max(line.lastIndexOf('"'), 0)) + 1).trim())
                        .put("logo", attribute(line, "tvg-logo")).put("group", attribute(line, "group-title"));
            } else if (entry != null && !line.isEmpty() && !line.startsWith("#")) {
                // A URL line completes the pending entry and clears it. Comment lines, blank lines
                // and a URL with no #EXTINF before it are skipped, and an #EXTINF with no URL is
                // replaced by the next one.
                list.put(entry.put("url", line));
                entry = null;
            }
        }
        // An empty result stores nothing and reports "0", so any earlier json_playlist stays as it
        // was.
        if (list.length() == 0) {
            return "0";
        }
        new LocalDataHelper(context, 0).putString("json_playlist", list.toString());
        return "1";
    }

    private static String attribute(String line, String name) {
        // Returns the first quoted value of name="..." on the line, or an empty string when the
        // attribute is absent.
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : "";
    }

    static String read(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // Connecting may take up to 15 s and each read up to 30 s; a timeout throws, and
        // doInBackground turns it into "0".
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        return read(connection.getInputStream());
    }

    static String read(InputStream in) throws IOException {
        // try-with-resources closes the stream it was given, so callers hand it over and must not
        // reuse it.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = stream.read(buf)) > 0; ) out.write(buf, 0, n);
            // The whole body is decoded as UTF-8 at once, so multi-byte characters split across
            // 8192-byte reads come out intact.
            return out.toString("UTF-8");
        }
    }

    @Override
    public void onPostExecute(Object status) {
        if (context == null) {
            ((LoginCallback) callback).onLoginResult((String) status, credentials, session, message);
        } else {
            ((StatusCallback) callback).onRequestResult((String) status, message);
        }
    }
}
