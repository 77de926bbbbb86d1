// Stand-in for Glide's data opener (kind selects the data type).
package model;

public class DataOpener {
    public DataOpener(int kind) {
    }
}
