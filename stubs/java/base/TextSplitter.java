// Stand-in for Guava's Splitter: the separator text it splits on.
package base;

public final class TextSplitter {
    public final String separator;

    public TextSplitter(String separator) {
        this.separator = separator;
    }
}
