// Stand-in for Glide's ActiveResources: the queue of collected references and their cleanup.
package app.resources;

import app.refs.ResourceReference;

import java.lang.ref.ReferenceQueue;

public class ReferenceTracker {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    /**
     * This only clears the reference. Glide also removes and releases its entry.
     */
    public void cleanupReference(ResourceReference reference) {
        reference.clear();
    }
}
