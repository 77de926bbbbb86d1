// Stand-in for Glide's ResourceWeakReference.
package app.refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class ResourceReference extends WeakReference<Object> {
    /**
     * Glide's version also stores key and resource.
     */
    public ResourceReference(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
