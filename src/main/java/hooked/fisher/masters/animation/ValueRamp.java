/*
 * Holds a value that counts down to 1 and jumps back to reset, or counts up to a maximum and drops
 * back to 1, repeating each cycle.
 */
package hooked.fisher.masters.animation;

public class ValueRamp {

    public float value;

    public void decrease(float delta, float reset) {
        decreaseOrReset(delta, reset, true);
    }

    public void decreaseOrReset(float delta, float reset, boolean stepResets) {
        if(value > 1) {
            value -= delta;
        } else {
            value = stepResets ? reset : 1;
        }
    }

    public void stepDown(float delta) {
        // From 0 the first call jumps to 1.15; each later call takes delta/2 until value reaches
        // 1, then it jumps back.
        decreaseOrReset(delta * .5f, 1.15f, true);
    }

    public void growUntil(float delta, float maximum) {
        if(value < maximum) {
            value += delta;
        } else {
            value = 1;
        }
    }
}
