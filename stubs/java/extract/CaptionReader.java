// Stand-in for Media3's CEA-608/708 SEI readers; captions are never parsed here.
package extract;

import util.ParsableBuffer;

public final class CaptionReader {
    public static void consume(long presentationTimeUs, ParsableBuffer data, Object[] outputs) {
    }

    public static void consumeCaptionData(long presentationTimeUs, ParsableBuffer data, Object[] outputs) {
    }
}
