// Stand-in for DataTransport's metrics uploader: the event store it clears.
package services;

import storage.EventStore;

public class MetricsUploader {
    public EventStore eventStore;
}
