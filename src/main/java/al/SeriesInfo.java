package al;

// The series shown on its details screen.
public class SeriesInfo {
    public String name;

    /**
     * Only the name is held, stored as given.
     */
    public SeriesInfo(String name) {
        this.name = name;
    }
}
