// Stand-in for Guava's per-key value transformer used by transformed multimaps.
package collect;

public interface EntryCombiner {
    Object combine(Object key, Object values);
}
