// Stand-in for OpenTelemetry's exporter settings: the signal type (code 1 span, 2 metric, 3 log, 4 profile).
package exporting;

public class ExporterSettings {
    public final Signal type;

    public ExporterSettings(int code) {
        type = new Signal(code);
    }

    public static final class Signal {
        public final int code;

        public Signal(int code) {
            this.code = code;
        }
    }
}
