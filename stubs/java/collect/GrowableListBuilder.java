// Stand-in for Guava's ImmutableList.Builder with add().
package collect;

public class GrowableListBuilder extends ValueListBuilder {
    public void add(Object value) {
        items.add(value);
    }
}
