/*
 * Holds the shared timing for coin and crystal flights. The constructor fixes a random offset per
 * icon. updateAndDraw, called each frame with the counter's position, advances one timer and
 * places every icon from it. Subclasses poll landed() to decide when to credit and remove
 * themselves.
 */
package hooked.fisher.masters.effects;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;

/**
 * A few icons that burst out of the point where something was won, then fly one after another to
 * its counter in the top bar. CoinEffect and GemEffect credit their amount when the last one lands.
 */
public abstract class FlightEffect {

    private float x, y;
    /**
     * One random offset per icon, picked once, so each icon keeps its own burst point for the
     * whole effect; the array length is the icon count.
     */
    private float[] scatterX, scatterY;
    private float gap, size;
    private float timer;
    private p icon;

    protected FlightEffect(float x, float y, p icon, int count, float spread, float gap, float size) {
        this.x = x;
        this.y = y;
        this.icon = icon;
        this.gap = gap;
        this.size = size;
        scatterX = new float[count];
        scatterY = new float[count];
        for (int i = 0; i < count; i++) {
            scatterX[i] = MathUtils.random(-spread, spread);
            scatterY[i] = MathUtils.random(-spread, spread);
        }
    }

    /**
     * The burst takes 0.3 s; icon i then starts gap seconds after icon i - 1 and flies for 0.5 s,
     * speeding up as it goes. An icon that has landed is no longer drawn.
     */
    public void updateAndDraw(n batch, float delta, float targetX, float targetY) {
        timer += delta;
        for (int i = 0; i < scatterX.length; i++) {
            float startX = x + scatterX[i], startY = y + scatterY[i];
            float start = 0.3f + i * gap;
            float posX, posY;
            // Also covers an icon still waiting its turn after the burst: Math.min holds it at its
            // offset. With gap 0.05, icon 2 waits until 0.4 s.
            if (timer < start) {
                float progress = Math.min(1, timer / 0.3f);
                posX = x + scatterX[i] * progress;
                posY = y + scatterY[i] * progress;
            } else {
                float progress = (timer - start) / 0.5f;
                // A landed icon is skipped, so it is simply no longer drawn rather than removed.
                if (progress >= 1) continue;
                // Squaring the progress makes the icon start slow and speed up; at half time it
                // has covered a quarter of the way.
                progress *= progress;
                posX = startX + (targetX - startX) * progress;
                posY = startY + (targetY - startY) * progress;
            }
            batch.a(icon, posX - size / 2, posY - size / 2, size, size);
        }
    }

    /** The last icon lands 0.3 + (count - 1) × gap + 0.5 s after the start. */
    protected boolean landed() {
        // Uses the last icon's start time, so it holds only after every icon has been skipped in
        // updateAndDraw.
        return timer >= 0.3f + (scatterX.length - 1) * gap + 0.5f;
    }
}
