// Stand-in for DataTransport's transport context: the backend events go to.
package transport;

public class Destination {
    public final String backendName;

    public Destination(String backendName) {
        this.backendName = backendName;
    }
}
