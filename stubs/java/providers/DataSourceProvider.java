// Stand-in for a lazily filled value holder of the animation handler.
package providers;

public class DataSourceProvider {
    public Object value;
}
