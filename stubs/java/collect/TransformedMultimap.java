// Stand-in for Guava's Multimaps.TransformedEntriesMultimap: holds the entry transformer.
package collect;

import app.profile.ProfileInstaller;

public class TransformedMultimap {
    public ProfileInstaller transformer;
}
