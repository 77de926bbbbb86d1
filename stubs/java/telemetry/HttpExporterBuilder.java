// Stand-in for OpenTelemetry's HTTP exporter builder: its endpoint (value) and extra headers.
package telemetry;

import java.util.HashMap;

public class HttpExporterBuilder {
    public String value;
    public final HashMap headers = new HashMap();
}
