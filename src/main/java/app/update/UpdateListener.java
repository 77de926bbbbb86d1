/*
 * Callback contract with a plain update signal and one that carries a count.
 */
package app.update;

public interface UpdateListener {
	void update();
	void updateCount(int count);
}
