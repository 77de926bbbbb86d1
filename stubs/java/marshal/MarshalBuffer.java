// Stand-in for OpenTelemetry's exporter marshaling scratch object (MarshalBuffer).
package marshal;

public final class MarshalBuffer {
}
