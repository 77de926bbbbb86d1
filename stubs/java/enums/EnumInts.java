// Stand-in for a Kotlin when-mapping table over enum values kept as ints.
package enums;

public final class EnumInts {
    public static int ordinal(int value) {
        return value;
    }
}
