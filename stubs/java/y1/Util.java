// Stand-in for Media3's Util time conversion: milliseconds to microseconds, keeping the unset value.
package y1;

public final class Util {
    public static long R(long ms) {
        // Media3 also keeps the end-of-source value as it is; here that value is multiplied like
        // any other.
        return ms == -9223372036854775807L ? ms : ms * 1000;
    }
}
