// Stand-in for Guava's ImmutableList.builderWithExpectedSize.
package collect;

public final class ValueLists {
    public static GrowableListBuilder builderWithCapacity(int capacity) {
        return new GrowableListBuilder();
    }
}
