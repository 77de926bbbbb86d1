// Stand-in for an animated progress effect (nothing is drawn here).
package effects;

public class ProgressAnimator {
    public void setProgress(float progress) {
    }
}
