// Stand-in for AndroidX ProcessLifecycleOwner: started count o, resumed count p,
// pause sent q, stop sent r, registry t.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public int o, p;
    public boolean q, r;
    public final LifecycleRegistry t = new LifecycleRegistry();
}
