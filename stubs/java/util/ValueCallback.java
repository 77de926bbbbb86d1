// Stand-in for a library callback marker interface; its call goes through ListenerEvent.invoke.
package util;

public interface ValueCallback {
}
