// Stand-in for Guava's ImmutableList.Builder.
package collect;

import java.util.ArrayList;

public class ListBuilder {
    protected final ArrayList<Object> items = new ArrayList<>();

    public ListResult build() {
        return new ListResult(items.toArray());
    }
}
