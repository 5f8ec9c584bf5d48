/*
 * Passes its public stateTime to inherited lookups for currentFrame and isDone, so callers advance
 * stateTime themselves; the other fields are only stored for callers.
 */
package hooked.fisher.masters.animation;

import com.badlogic.gdx.graphics.g2d.p;

public class SpriteAnimation extends com.badlogic.gdx.graphics.g2d.a_2 {

    public float stateTime, tileWidth, tileHeight, padding;

    public SpriteAnimation(float frameDuration, p... keyFrames) {
        super(frameDuration, keyFrames);
    }

    public p currentFrame() {
        return (p) a(stateTime);
    }

    public boolean isDone() {
        return c(stateTime);
    }
}
