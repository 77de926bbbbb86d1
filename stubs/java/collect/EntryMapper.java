// Stand-in for Guava's Maps.EntryTransformer.
package collect;

public interface EntryMapper {
    Object transformEntry(Object key, Object value);
}
