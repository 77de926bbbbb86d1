// Stand-in for Guava's ImmutableList.Builder as kept per key by a multimap builder.
package collect;

public class ValueListBuilder extends ListBuilder {
}
