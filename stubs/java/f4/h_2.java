// Stand-in for a library's notification record owner: q holds the builder counts are recorded on.
package f4;

public class h_2 {
    public Object q;
}
