// Stand-in for OpenTelemetry's exporter marshaling scratch object (MarshalContext).
package marshal;

public final class MarshalContext {
}
