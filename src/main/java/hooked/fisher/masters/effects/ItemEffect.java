/*
 * Animates one won item toward a target the caller supplies each frame. updateAndDraw advances the
 * timer and draws a pop, hold and flight. removeIfDone drops the effect from the board's
 * itemEffects once all three phases are over. getKind lets the caller choose the target.
 */
package hooked.fisher.masters.effects;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;

import hooked.fisher.masters.board.Fishing;

/**
 * An item icon that pops up where it was won and flies to where the item now lives. It only
 * shows the way: every caller grants the item itself. The kind picks the target (see
 * Fishing.renderOverlay): 4 is a x2/x3 reward, any other kind goes to the inventory button.
 */
public class ItemEffect {

    private int kind;
    private float x, y;
    private float timer;
    private p icon;

    public ItemEffect(int kind, float x, float y, p icon) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.icon = icon;
    }

    public int getKind() {
        return kind;
    }

    /**
     * The icon grows to full size in 0.2 s, stays for 0.4 s, then flies for 0.5 s while shrinking
     * to half size.
     */
    public void updateAndDraw(n batch, float delta, float targetX, float targetY) {
        timer += delta;
        float posX = x, posY = y, scale;
        if (timer < 0.2f) {
            // Grows linearly from nothing: half size at 0.1 s.
            scale = timer / 0.2f;
        } else if (timer < 0.6f) {
            scale = 1;
        } else {
            // Math.min holds the icon at the target if a frame overshoots 1.1 s before removal.
            float progress = Math.min(1, (timer - 0.6f) / 0.5f);
            // Squared, so the flight eases in like FlightEffect's icons.
            progress *= progress;
            posX = x + (targetX - x) * progress;
            posY = y + (targetY - y) * progress;
            // Scale goes from 1 at the start of the flight to 0.5 on arrival.
            scale = 1 - progress / 2;
        }
        float width = icon.b(), height = icon.a();
        batch.a(icon, posX - width / 2, posY - height / 2, width / 2, height / 2, width, height, scale, scale, 0);
    }

    public void removeIfDone(Fishing board) {
        // 1.1 is the 0.2 s pop plus the 0.4 s hold plus the 0.5 s flight.
        if (timer >= 1.1f) {
            board.itemEffects.c(this, false);
        }
    }
}
