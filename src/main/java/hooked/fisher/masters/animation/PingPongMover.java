/*
 * Moves position back and forth between minimum and maximum, starting at a random point in range
 * and, since forward starts false, first heading toward minimum.
 */
package hooked.fisher.masters.animation;

import com.badlogic.gdx.math.MathUtils;

public class PingPongMover {

    public float position;
    private boolean forward;
    private float minimum, maximum;

    public PingPongMover(float minimum, float maximum) {
        this.position = MathUtils.random(minimum, maximum);
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public PingPongMover() {
        this(0, 1);
    }

    public PingPongMover(float maximum) {
        this(0, maximum);
    }

    public void move(float distance) {
        position += forward ? distance : -distance;

        // Overshoot is clamped to the bound reached: .1 moved back .3 in 0..1 becomes 0, now
        // heading forward.
        if(position >= maximum || position <= minimum) {
            forward = !forward;
            position = (position >= maximum) ? maximum : minimum;
        }
    }
}
