// Stand-in for OpenTelemetry's throttling internal logger: the logger it writes to.
package exporting;

import java.util.logging.Logger;

public class DataRepository {
    public final Logger logger;

    public DataRepository(Logger logger) {
        this.logger = logger;
    }
}
