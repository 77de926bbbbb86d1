// Stand-in for Firebase's DefaultUserAgentPublisher built from the registered library versions.
package versions;

import java.util.Set;

public final class VersionReport {
    public VersionReport(Set<?> versions, VersionRegistry registry) {
    }
}
