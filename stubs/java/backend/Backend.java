// Stand-in for DataTransport's TransportBackend.
package backend;

public interface Backend {
}
