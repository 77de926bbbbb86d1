// Stand-in for a DataTransport backend's config: prepare() gives the listener events are sent with.
package transportconfig;

import transport.SearchEditorListener;

public interface TransportConfig {
    SearchEditorListener prepare(SearchEditorListener listener);
}
