// Stand-in for AndroidX EmojiCompat.MetadataRepoLoader: loads emoji metadata and reports to the callback.
package emoji;

public interface MetadataLoader {
    void load(LoaderCallback callback);
}
