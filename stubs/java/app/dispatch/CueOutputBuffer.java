// Stand-in for Media3's subtitle output buffer.
package app.dispatch;

import decoder.OutputBuffer;

public class CueOutputBuffer extends OutputBuffer {
}
