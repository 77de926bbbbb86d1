// Stand-in for Firebase's LibraryVersion component type.
package versions;

public final class VersionEntry {
}
