package al;

// A selectable option of a list.
public class OptionItem {
    public String id, title;

    public OptionItem(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
