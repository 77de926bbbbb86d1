// Stand-in for OpenTelemetry's exporter metrics: keeps the attributes its measurements carry.
package telemetry;

import java.util.function.Supplier;

public final class ExporterMetrics {
    public final Object attributes;

    public ExporterMetrics(Supplier meterProvider, int signal, Object componentId, Object attributes) {
        this.attributes = attributes;
    }
}
