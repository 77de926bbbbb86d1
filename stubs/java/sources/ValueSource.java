// Stand-in for OpenTelemetry's component-loader source: supplies one value.
package sources;

public interface ValueSource {
    Object get();
}
