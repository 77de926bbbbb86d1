// Stand-in for an animated progress effect: keeps its progress (0..1).
package effects;

public class ProgressAnimator {
    public float progress;

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
