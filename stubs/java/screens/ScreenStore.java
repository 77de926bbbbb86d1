// Stand-in for a screen's content store: items by key.
package screens;

import java.util.HashMap;

public class ScreenStore {
    public final ScreenStore registry = this;
    public final HashMap<Integer, WrapperHolder> items = new HashMap<>();
}
