// Stand-in for OpenTelemetry's HTTP exporter (nothing is exported here).
package metrics;

import java.util.function.Supplier;

import exporting.ExporterSettings;

public class ExportMetrics {
    public ExportMetrics(int memoryMode, Supplier headers, ExporterSettings settings, String timeout) {
    }
}
