// Stand-in for a library deferred-provider handler.
package app.providers;

public interface ProviderHandler {
    void assignFrom(ValueProvider provider);
}
