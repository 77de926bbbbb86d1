// Stand-in for the libraries' log and argument check helpers.
package w1;

import android.util.Log;

import java.util.Objects;

public final class f_2 {
    public static String n(String tag) {
        return "TRuntime." + tag;
    }

    public static void h(String tag, String message, Throwable error) {
        Log.e(n(tag), message, error);
    }

    public static void f(String tag, String format, Object arg) {
        Log.d(n(tag), String.format(format, arg));
    }

    public static void u(Object value) {
        Objects.requireNonNull(value);
    }

    public static void v(Object value, Object name) {
        Objects.requireNonNull(value, String.valueOf(name));
    }

    public static void d(gl.q_2 builder, String key, String value) {
        builder.fields.put(key, value);
    }
}
