// Stand-in for OpenTelemetry's throttling internal logger.
package exporting;

import java.util.logging.Logger;

public class ThrottlingLogger {
    public ThrottlingLogger(Logger logger) {
    }
}
