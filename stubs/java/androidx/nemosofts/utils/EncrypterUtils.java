// Stand-in for the UI library's Base64 helpers (UTF-8 text); undecodable input gives "".
package androidx.nemosofts.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class EncrypterUtils {
    public static String toBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeBase64(String base64) {
        try {
            return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
