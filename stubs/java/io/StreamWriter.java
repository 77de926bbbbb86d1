// Stand-in for a log writer holding its output stream.
package io;

public class StreamWriter {
    public Object output;
}
