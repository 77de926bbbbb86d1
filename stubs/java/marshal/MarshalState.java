// Stand-in for OpenTelemetry's exporter marshaling scratch object (MarshalState).
package marshal;

public final class MarshalState {
}
