// Stand-in for Guava's Splitter.SplittingIterator: yields the parts between separators.
package base;

import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Pattern;

public final class SplitIterator implements Iterator<String> {
    private final Iterator<String> parts;

    public SplitIterator(SplitStrategy strategy, TextSplitter splitter, CharSequence toSplit, int kind) {
        // Strategy and kind are ignored; Guava's iterator splits lazily through its strategy.
        parts = Arrays.asList(toSplit.toString().split(Pattern.quote(splitter.separator), -1)).iterator();
    }

    @Override
    public boolean hasNext() {
        return parts.hasNext();
    }

    @Override
    public String next() {
        return parts.next();
    }
}
