// Stand-in for Guava's ImmutableList.Builder (renamed): c = add, g = build.
package b8;

public class i0_2 extends collect.ListBuilder {
    public i0_2 c(Object value) {
        items.add(value);
        return this;
    }

    public d2_2 g() {
        return new d2_2(items.toArray());
    }
}
