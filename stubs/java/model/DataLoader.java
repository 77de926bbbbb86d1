// Stand-in for Glide's data loader: the opener and kind it was built with.
package model;

public class DataLoader implements ModelLoader {
    public final DataOpener opener;
    public final int kind;

    public DataLoader(DataOpener opener, int kind) {
        this.opener = opener;
        this.kind = kind;
    }
}
