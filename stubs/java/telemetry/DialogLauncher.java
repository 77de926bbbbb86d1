// Stand-in for OpenTelemetry's HTTP exporter builder: its endpoint (value) and extra headers.
package telemetry;

import java.util.HashMap;

public class DialogLauncher {
    public String value;
    public final HashMap headers = new HashMap();
}
