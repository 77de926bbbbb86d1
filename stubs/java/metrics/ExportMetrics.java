// Stand-in for OpenTelemetry's HTTP exporter: memory mode, headers, settings and timeout it was built with.
package metrics;

import java.util.function.Supplier;

import exporting.ExporterSettings;

public class ExportMetrics {
    public final int memoryMode;
    public final Supplier headers;
    public final ExporterSettings settings;
    public final String timeout;

    public ExportMetrics(int memoryMode, Supplier headers, ExporterSettings settings, String timeout) {
        this.memoryMode = memoryMode;
        this.headers = headers;
        this.settings = settings;
        this.timeout = timeout;
    }
}
