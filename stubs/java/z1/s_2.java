// Stand-in for Media3's Consumer (renamed).
package z1;

public interface s_2 {
    void accept(Object value);
}
