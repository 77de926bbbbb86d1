// Stand-in for AndroidX ProcessLifecycleOwner (renamed): started count o, resumed count p,
// pause sent q, stop sent r, registry t.
package androidx.lifecycle;

public class j0_2 {
    public int o, p;
    public boolean q, r;
    public final w_2 t = new w_2();
}
