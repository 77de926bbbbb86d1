// Stand-in for Media3's MediaLoadData: the type of data loaded.
package media;

public class LoadData {
    public int dataType;
}
