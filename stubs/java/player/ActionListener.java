// Stand-in for Media3's media period id holder of the analytics queue.
package player;

public interface ActionListener {
}
