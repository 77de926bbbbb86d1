// Stand-in for DataTransport's transport context.
package transport;

public class Destination {
}
