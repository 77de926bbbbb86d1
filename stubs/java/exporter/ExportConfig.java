// Stand-in for OneSignal's OpenTelemetry export config.
package exporter;

public class ExportConfig {
}
