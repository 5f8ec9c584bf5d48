package hooked.fisher.masters.effects;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;

import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.Fishing;

/**
 * Crystals won somewhere on the screen. Three crystals burst out and fly to the crystal counter
 * of the top bar; the amount is credited when the last one lands.
 */
public class GemEffect {

    private static final int GEMS = 3;
    private float x, y;
    private float[] scatterX, scatterY;
    private float timer;
    private int amount;
    private p gem;

    public GemEffect(float x, float y, int amount) {
        this.x = x;
        this.y = y;
        this.amount = amount;
        gem = GameScreen.findSprite("icon_crystal");
        scatterX = new float[GEMS];
        scatterY = new float[GEMS];
        for (int i = 0; i < GEMS; i++) {
            scatterX[i] = MathUtils.random(-50f, 50f);
            scatterY[i] = MathUtils.random(-50f, 50f);
        }
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Same timing as CoinEffect: a 0.3 s burst, then each gem flies for 0.5 s, 0.08 s after the
     * previous one.
     */
    public void updateAndDraw(n batch, float delta, float targetX, float targetY) {
        timer += delta;
        for (int i = 0; i < GEMS; i++) {
            float startX = x + scatterX[i], startY = y + scatterY[i];
            float start = 0.3f + i * 0.08f;
            float posX, posY;
            if (timer < start) {
                float t = Math.min(1, timer / 0.3f);
                posX = x + scatterX[i] * t;
                posY = y + scatterY[i] * t;
            } else {
                float t = (timer - start) / 0.5f;
                if (t >= 1) continue;
                t *= t;
                posX = startX + (targetX - startX) * t;
                posY = startY + (targetY - startY) * t;
            }
            batch.a(gem, posX - 22, posY - 22, 44, 44);
        }
    }

    public void removeIfDone(Fishing board) {
        if (timer >= 0.3f + (GEMS - 1) * 0.08f + 0.5f) {
            board.coinEffects.c(this, false);
            board.bonusCoins -= amount;
            board.addCrystals(amount);
            GameScreen.soundEffects.playAward();
        }
    }
}
