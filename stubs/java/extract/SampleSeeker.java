// Stand-in for Media3's seeker of a constant-rate stream: its rate and sample count.
package extract;

public class SampleSeeker {
    public long sampleRate, sampleCount;
}
