// Stand-in for Media3's AudioAttributes: holds the values the player is given.
package v1;

public class AudioAttributes {
    public final int[] values;
    public final boolean[] flags;

    public AudioAttributes(int contentType, int flags, int usage, int capturePolicy, int spatialization, boolean a, boolean b) {
        this.values = new int[] {contentType, flags, usage, capturePolicy, spatialization};
        this.flags = new boolean[] {a, b};
    }
}
