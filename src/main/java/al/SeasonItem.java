package al;

// A season of a series ("0" is not selectable).
public class SeasonItem {
    public String id, name;

    /**
     * Both id and name are strings; a season with id "0" cannot be picked.
     */
    public SeasonItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
