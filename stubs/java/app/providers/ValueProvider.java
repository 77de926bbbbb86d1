// Stand-in for a library Provider.
package app.providers;

public interface ValueProvider {
    Object get();
}
