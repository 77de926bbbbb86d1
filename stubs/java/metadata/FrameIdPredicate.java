// Stand-in for Media3's ID3 frame predicate.
package metadata;

public interface FrameIdPredicate {
    boolean isCommandMatch(int majorVersion, int id0, int id1, int id2, int id3);
}
