// Stand-in for Guava's CollectPreconditions.checkEntryNotNull.
package collect;

public final class EntryChecks {
    public static void checkNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
