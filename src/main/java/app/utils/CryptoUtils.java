package app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Rational;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Random;

import player.PlaybackPlayer;
import gl.ApiResponse;
import gl.w_2;
import h9.e_2;
import latvtuya.appcom.R;
import v1.Format;
import v1.TracksGroup;

// App-wide helpers: shared Random, text checks, IPTV request bodies and the HTTP call, file
// extensions, track descriptions and the network icon.
public final class CryptoUtils {
    /**
     * One Random shared under three names. All three refer to the same instance.
     */
    public static final Random random = new Random(), RANDOM = random, rng = random;

    // Called where a failure is deliberately ignored.
    public static void setDefaultEnabledCipherSuites() {
    }

    public static boolean isBlank(String s) {
        // Null and whitespace-only text both count as blank.
        return s == null || s.trim().isEmpty();
    }

    public static String textOrDefault(CharSequence text, String fallback) {
        // Non-blank text comes back untrimmed: "  a " stays "  a ".
        return text == null || text.toString().trim().isEmpty() ? fallback : text.toString();
    }

    // Error text for EditText.setError, in red.
    public static CharSequence toErrorText(String message) {
        SpannableString s = new SpannableString(message);
        // The span covers the whole message. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either
        // edge uncoloured.
        s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
    public static CharSequence formatError(String message) { return toErrorText(message); }

    // Names that mark adult content, for the parental lock.
    public static Boolean isParentalContent(String name) {
        // A null name counts as not adult. The check is a lower-case substring test, so a name
        // like "ADULTS ONLY" matches.
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        return n.contains("adult") || n.contains("xxx") || n.contains("18+") || n.contains("+18") || n.contains("porn");
    }

    // File extension of a container name: "mp4" -> ".mp4".
    public static String getContainer(String container) {
        // A blank name gives ".mp4", and a leading dot is kept. For example, ".mkv" stays ".mkv"
        // and "ts" becomes ".ts".
        return isBlank(container) ? ".mp4" : container.startsWith(".") ? container : "." + container;
    }
    /**
     * Both only call getContainer.
     */
    public static String encode(String container) { return getContainer(container); }
    public static String decrypt(String container) { return getContainer(container); }

    // Form body of a player API call: the account plus action and one parameter.
    public static ApiResponse buildRequest(String action, String key, String value, String user, String pass) {
        e_2 builder = new e_2(8);
        builder.H(w_2.g);
        builder.k("username", user);
        builder.k("password", pass);
        builder.k("action", action);
        builder.k(key, value);
        return builder.o();
    }

    // Login query of an account for the player API: "username=...&password=...".
    public static String buildKey(String user, String pass) {
        try {
            // Both parts are URL-encoded as UTF-8. For example, user "a b" and pass "x&y" give
            // "username=a+b&password=x%26y".
            return "username=" + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(pass, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not reached.
            throw new IllegalStateException(e);
        }
    }
    /**
     * All three only call buildKey.
     */
    public static String buildUrl(String user, String pass) { return buildKey(user, pass); }
    public static String encode(String user, String pass) { return buildKey(user, pass); }
    public static String encodeCredentials(String user, String pass) { return buildKey(user, pass); }

    // POSTs the body to url and returns the answer as text.
    public static String request(String url, ApiResponse body) throws IOException {
        // try-with-resources closes the stream, also when reading fails.
        try (InputStream in = body.post(url).stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read on a non-empty buffer returns at least one byte or -1, so the loop stops only
            // at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            // The whole body is decoded as UTF-8, whatever charset the server declares.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    public static Rational getAspectRatio(Format f) {
        // A missing format or a non-positive size falls back to 16:9. For example, 1280x720 gives
        // a ratio equal to 16:9.
        return f == null || f.width <= 0 || f.height <= 0 ? new Rational(16, 9) : new Rational(f.width, f.height);
    }

    // The playing video's size, with its frame rate when asked.
    public static String getVideoInfo(PlaybackPlayer player, boolean withRate) {
        Format f = player.videoFormat;
        // Before any video format is known, this shows "-".
        if (f == null) return "-";
        String s = f.width + "x" + f.height;
        // The frame rate is rounded: 1920x1080 at 29.97 gives "1920x1080 @ 30fps". A zero rate is
        // left out.
        return withRate && f.frameRate > 0 ? s + " @ " + Math.round(f.frameRate) + "fps" : s;
    }

    // The playing audio track: language, channels and rate.
    public static String getAudioInfo(PlaybackPlayer player) {
        for (TracksGroup g : player.tracks.groups) {
            // Only groups of type 1 are searched, and the first selected track wins.
            for (int i = 0; g.type == 1 && i < g.length; i++) {
                if (g.trackSelected[i]) {
                    Format f = g.formats[i];
                    // Missing parts are dropped. "en" with 2 channels at 48000 gives "en 2ch
                    // 48kHz". The integer division turns 44100 into "44kHz".
                    return (f.language == null ? "" : f.language + " ") + (f.channelCount > 0 ? f.channelCount + "ch " : "")
                            + (f.sampleRate > 0 ? f.sampleRate / 1000 + "kHz" : "");
                }
            }
        }
        // With no selected track of type 1, this shows "-".
        return "-";
    }

    // Shows Wi-Fi, Ethernet or no-network on the given icon.
    public static void setWifiStatus(View view, Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager leaves caps null, which shows the off icon.
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Any transport other than Ethernet, cellular included, shows the Wi-Fi icon. view must be
        // an ImageView, or the cast throws.
        int icon = caps == null ? R.drawable.ic_wifi_off
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ? R.drawable.ic_ethernet : R.drawable.ic_wifi;
        ((ImageView) view).setImageResource(icon);
    }
    public static void setupWifiIcon(View view, Activity activity) { setWifiStatus(view, activity); }

    // Label put before the user name on the home screens.
    public static String o(Activity activity) {
        // Only the label resource is returned. The user's name is not added.
        return activity.getString(R.string.user_list_user_name);
    }
}
