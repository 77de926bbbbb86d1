// Stand-in for OpenTelemetry's HTTP sender.
package request;

public interface RequestSender {
}
