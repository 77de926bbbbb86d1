// Stand-in for a DataTransport backend's config: prepare() gives the listener events are sent with.
package transportconfig;

import transport.TransportScheduleCallback;

public interface TransportConfig {
    TransportScheduleCallback prepare(TransportScheduleCallback listener);
}
