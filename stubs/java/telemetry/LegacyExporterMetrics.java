// Stand-in for OpenTelemetry's legacy exporter metrics.
package telemetry;

import java.util.function.Supplier;

public final class LegacyExporterMetrics {
    public LegacyExporterMetrics(Supplier meterProvider, Object type) {
    }
}
