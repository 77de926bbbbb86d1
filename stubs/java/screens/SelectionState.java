// Stand-in for a screen's selection state: the shown view and the selected id.
package screens;

public class SelectionState {
    public Object state;
    public ScreenView view;
    public String selectedId;
}
