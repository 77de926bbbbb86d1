// Stand-in for an OpenTelemetry exporter default-value sentinel.
package constants;

public final class Defaults {
    public static final Object VALUE = new Object();
}
