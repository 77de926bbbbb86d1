// Stand-in for OpenTelemetry's no-op exporter metrics.
package telemetry;

public final class NoopMetrics {
    public static final NoopMetrics INSTANCE = new NoopMetrics();
}
