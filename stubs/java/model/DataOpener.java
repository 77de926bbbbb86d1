// Stand-in for Glide's data opener (kind selects the data type).
package model;

public class DataOpener {
    public final int kind;

    public DataOpener(int kind) {
        this.kind = kind;
    }
}
