// Stand-in for Media3's Format: a track's size, rate and language (-1 where unknown).
package v1;

public class Format {
    public int width = -1, height = -1, sampleRate = -1, channelCount = -1;
    public float frameRate = -1f;
    public String label, language;
}
