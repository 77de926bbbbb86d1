// Stand-in for Media3's ParsableByteArray (sample data is never read here).
package util;

public class ParsableBuffer {
}
