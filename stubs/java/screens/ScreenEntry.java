// Stand-in for a screen entry: its key and optional content.
package screens;

public class ScreenEntry {
    public int key;
    public WrapperHolder content;

    public int getKey() {
        return key;
    }

    public WrapperHolder getContent() {
        return content;
    }
}
