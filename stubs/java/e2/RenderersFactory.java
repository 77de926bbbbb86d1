// Stand-in for Media3's DefaultRenderersFactory: whether hardware decoders are preferred.
package e2;

public class RenderersFactory {
    public final boolean hardwareDecoding;

    public RenderersFactory(boolean hardwareDecoding) {
        this.hardwareDecoding = hardwareDecoding;
    }
}
