// Stand-in for Firebase's GlobalLibraryVersionRegistrar: the shared registrar instance.
package versions;

public final class VersionRegistry {
    public static volatile VersionRegistry instance;

    public VersionRegistry(int unused) {
    }
}
