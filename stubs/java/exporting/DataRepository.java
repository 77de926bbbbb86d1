// Stand-in for OpenTelemetry's throttling internal logger.
package exporting;

import java.util.logging.Logger;

public class DataRepository {
    public DataRepository(Logger logger) {
    }
}
