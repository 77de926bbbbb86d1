// Stand-in for a screen entry: its key and optional content.
package screens;

public class ScreenEntry {
    private final int key;
    private final WrapperHolder content;

    public ScreenEntry(int key, WrapperHolder content) {
        this.key = key;
        this.content = content;
    }

    public int getKey() {
        return key;
    }

    public WrapperHolder getContent() {
        return content;
    }
}
