// Stand-in for OpenTelemetry's exporter metrics: keeps the meter provider, signal, component and attributes.
package telemetry;

import java.util.function.Supplier;

public final class ExporterMetrics {
    public final Supplier meterProvider;
    public final int signal;
    public final Object componentId;
    public final Object attributes;

    public ExporterMetrics(Supplier meterProvider, int signal, Object componentId, Object attributes) {
        this.meterProvider = meterProvider;
        this.signal = signal;
        this.componentId = componentId;
        this.attributes = attributes;
    }
}
