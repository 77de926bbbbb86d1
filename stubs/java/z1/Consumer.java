// Stand-in for Media3's Consumer.
package z1;

public interface Consumer {
    void accept(Object value);
}
