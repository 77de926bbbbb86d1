// Stand-in for Guava's built ImmutableList (renamed).
package b8;

public class d2_2 extends collect.Payload {
    public d2_2(Object[] items) {
        super(items);
    }
}
