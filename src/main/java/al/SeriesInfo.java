package al;

// The series shown on its details screen.
public class SeriesInfo {
    public String id, name;

    public SeriesInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
