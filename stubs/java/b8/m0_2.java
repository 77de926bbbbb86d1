// Stand-in for Guava's ImmutableList (renamed): builder().
package b8;

public class m0_2 {
    public static i0_2 m() {
        return new i0_2();
    }
}
