// Stand-in for an OpenTelemetry reader/processor host: running flag and its worker to shut down.
package engine;

import promise.Promise;

public class ServiceHost {
    public boolean running;
    public Worker worker;

    public interface Worker {
        Promise shutdown();
    }
}
