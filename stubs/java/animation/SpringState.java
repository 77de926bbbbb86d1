// Stand-in for AndroidX DynamicAnimation.MassState: a spring's value and velocity.
package animation;

public class SpringState {
    public final float value, velocity;

    public SpringState(float value, float velocity) {
        this.value = value;
        this.velocity = velocity;
    }
}
