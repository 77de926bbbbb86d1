// Stand-in for Glide's data loader.
package model;

public class DataLoader implements ModelLoader {
    public DataLoader(DataOpener opener, int kind) {
    }
}
