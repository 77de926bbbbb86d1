// Stand-in for Glide's holder of a resource to release.
package holder;

public class ResourceHolder {
    public Resource resource;

    public interface Resource {
        void release();
    }
}
