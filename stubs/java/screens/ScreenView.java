// Stand-in for a screen view over a store; refresh() redraws when marked dirty.
package screens;

public abstract class ScreenView {
    public final ScreenStore store = new ScreenStore();
    public boolean dirty;

    public abstract void refresh();
}
