// Stand-in for Kotlin's AbstractMutableList (renamed): b = size, c = removeAt.
package lj;

public abstract class e_2 extends d_2 {
    public e_2(int unused) {
        super(unused);
    }

    public abstract Object c(int index);

    @Override
    public final Object remove(int index) {
        return c(index);
    }
}
