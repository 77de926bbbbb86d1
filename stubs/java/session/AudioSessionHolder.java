// Stand-in for Media3's audio session id holder: the id and the handler that reports it.
package session;

public class AudioSessionHolder {
    public Object value;
    public Object handler;
}
