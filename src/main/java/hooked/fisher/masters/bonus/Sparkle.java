/*
 * Draws one sparkle that rises and drifts right, grows as its timer runs from 1 to 3, and fades
 * out over the last third.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import hooked.fisher.masters.board.Fishing;

public class Sparkle {
    private float timer, x, y;

    public Sparkle(float x, float y) {
        this.x = x;
        this.y = y;
        timer = 1;
    }

    public void updateAndDraw(n batch, float delta, p region) {
        y += 300f * delta;
        x += 70 * delta;
        // The timer doubles as the draw scale, starting at 1.
        timer += delta * 2;
        if (timer >= 3f) {
            return;
        }
        if (timer >= 2) {
            // Alpha falls as 1 - (timer - 2), so at timer 2.5 it is 0.5.
            batch.a(1, 1, 1, 1 - (timer - 2f));
        }
        batch.a(region, x, y, 4, 4, 8, 8, timer, timer, 0);
        if (timer >= 2) {
            // Resets the batch colour to white so later draws are not faded.
            batch.a(Color.WHITE);
        }
    }

    public void removeIfDone(Fishing board) {
        if (timer >= 3f) {
            board.sparkles.c(this, false);
        }
    }
}
