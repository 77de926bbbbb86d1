// Stand-in for Media3's SEI sample consumer.
package sei;

import util.ParsableBuffer;

public interface SeiConsumer {
    void onSampleQueued(long presentationTimeUs, ParsableBuffer data);
}
