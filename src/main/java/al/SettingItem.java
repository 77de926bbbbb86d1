package al;

// A row of a settings or menu list.
public class SettingItem {
    /**
     * There is no constructor; the title stays null until it is set.
     */
    public String title;
}
