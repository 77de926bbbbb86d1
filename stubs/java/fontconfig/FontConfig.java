// Stand-in for AndroidX FontRequestEmojiCompatConfig: its metadata loader.
package fontconfig;

public class FontConfig {
    public Object metadataLoader;
}
