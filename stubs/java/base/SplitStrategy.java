// Stand-in for Guava's Splitter.Strategy.
package base;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator<String> iterator(TextSplitter splitter, CharSequence toSplit);
}
