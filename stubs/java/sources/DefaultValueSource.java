// Stand-in for OpenTelemetry's fallback source when no provider is found: supplies nothing.
package sources;

public enum DefaultValueSource implements ValueSource {
    INSTANCE;

    @Override
    public Object get() {
        return null;
    }
}
