/*
 * Scales count copies of one image about a shared origin, each trailing the previous one by
 * 1/count of a cycle and fading over the last fifth of its growth. drawOrbit advances a single
 * elapsed time and derives each copy's progress from it. Looping sets cycle forever; one-shot sets
 * play once after reset() and then report isFinished.
 */
package hooked.fisher.masters.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;

public class OrbitRing {

    private float originX, originY, width, height, elapsed;
    private Color tint;
    private int count;
    private p dot;
    private boolean looping;

    public OrbitRing(p dot, int count, float originX, float originY, float width, float height, boolean looping) {
        this.dot = dot;
        this.looping = looping;
        this.count = count;
        setOrigin(originX, originY);
        this.width = width;
        this.height = height;

        // A one-shot set starts parked past its end, as finish() leaves it, so it draws nothing
        // until reset() sets elapsed to 0.
        if(!looping) {
            elapsed = 10;
        }

        this.tint = Color.WHITE;
    }

    public void drawOrbit(n batch, float delta) {
        if(isFinished()) {
            return;
        }

        elapsed += delta;

        if(looping && elapsed > 1) {
            elapsed -= 1;
        }

        for(int i = 0; i < count; i++) {
            // Copy i lags by i/count: with count 4 and elapsed .1, copy 1 gets -.15, which a
            // looping set wraps to .85.
            float effectiveElapsed = elapsed - 1f / count * i;

            if(looping && effectiveElapsed < 0) {
                effectiveElapsed++;
            } else if(!looping && (effectiveElapsed < 0 || effectiveElapsed > 1)) {
                continue;
            }

            // The value after the tint's r, g and b stays 1 up to .8 and then falls to 0 at 1; .9
            // gives .5.
            batch.a(tint.r, tint.g, tint.b, (effectiveElapsed <= .8f) ? 1 : 1 - (effectiveElapsed - .8f) * 5);
            batch.a(dot, originX - width * effectiveElapsed / 2, originY - height * effectiveElapsed / 2, width * effectiveElapsed, height * effectiveElapsed);
        }

        batch.a(Color.WHITE);
    }

    public void setOriginX(float x) {
        this.originX = x;
    }

    public void setOriginY(float y) {
        this.originY = y;
    }

    public void setOrigin(float x, float y) {
        setOriginX(x);
        setOriginY(y);
    }

    public void reset() {
        elapsed = 0;
    }

    public void finish() {
        elapsed = 10;
    }

    public boolean isFinished() {
        // True once the last, most delayed copy has passed 1.
        return (!looping && (elapsed - 1f / count * (count - 1) > 1));
    }
}
