// Stand-in for OpenTelemetry's legacy exporter metrics: keeps the meter provider and exporter type.
package telemetry;

import java.util.function.Supplier;

public final class LegacyExporterMetrics {
    public final Supplier meterProvider;
    public final Object type;

    public LegacyExporterMetrics(Supplier meterProvider, Object type) {
        this.meterProvider = meterProvider;
        this.type = type;
    }
}
