// Stand-in for AndroidX DynamicAnimation's end-listener call (no end listeners are registered here).
package callbacks;

public final class AnimationEndNotifier {
    public static void notifyEnd() {
    }
}
