/*
 * Animates one newly filled award card. The constructor plays the card sound. Each frame,
 * updateAndDraw advances a private timer and draws the sprite rising, then flying to the award
 * button's position passed in. removeIfDone takes the event out of the board's claimEvents once
 * that timer has covered both phases, so updateAndDraw must run for the event to ever be removed.
 */
package hooked.fisher.masters.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;

import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.LocalizedStrings;
import hooked.fisher.masters.board.Fishing;
import hooked.fisher.masters.dialog.SpriteText;

/**
 * A species new to the award board. Its sprite rises from where it was caught under a "NEW"
 * label, then flies into the award button.
 */
public class ClaimEvent {

    private float x, y;
    private float timer;
    private p sprite;

    public ClaimEvent(float x, float y, p sprite) {
        this.x = x;
        this.y = y;
        this.sprite = sprite;
        GameScreen.soundEffects.playCard();
    }

    /**
     * The sprite rises 150 over the first second, then flies for 0.6 s, shrinking to nothing.
     */
    public void updateAndDraw(n batch, float delta, float targetX, float targetY) {
        timer += delta;
        float width = sprite.b(), height = sprite.a();
        float posX, posY, scale;
        if (timer < 1) {
            posX = x;
            posY = y + 150 * timer;
            scale = 1.2f;
            // The label exists only in the rising phase, drawn 70 above the sprite's top edge, so
            // it vanishes the moment the flight begins.
            SpriteText.draw(LocalizedStrings.newLabel, 0.6f, posX - 1, posY + height / 2 + 70, 2, Color.GOLD);
        } else {
            float progress = Math.min(1, (timer - 1) / 0.6f);
            posX = x + (targetX - x) * progress;
            // The flight starts from the risen point y + 150, not from y: with y 400, targetY 1800
            // and progress 0.5, posY is 550 + 1250 × 0.5 = 1175.
            posY = y + 150 + (targetY - y - 150) * progress;
            // Shrinks linearly from 1.2 to 0, reaching 0 when the timer hits 1.6.
            scale = 1.2f * (1 - progress);
        }
        batch.a(sprite, posX - width / 2, posY - height / 2, width / 2, height / 2, width, height, scale, scale, 0);
    }

    public void removeIfDone(Fishing board) {
        // 1.6 is the 1 s rise plus the 0.6 s flight, so the event leaves the list exactly when its
        // scale reaches zero.
        if (timer >= 1.6f) {
            board.claimEvents.c(this, false);
        }
    }
}
