package hooked.fisher.masters.effects;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;

import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.Fishing;

/**
 * Money won somewhere on the screen. Five coins burst out of the start point, then fly one after
 * another to the money counter of the top bar. The amount is paid when the last coin lands, so
 * until then the board counts it as still flying.
 */
public class CoinEffect {

    private static final int COINS = 5;
    private float x, y;
    private float[] scatterX, scatterY;
    private float timer;
    private double amount;
    private p coin;

    public CoinEffect(float x, float y, double amount) {
        this.x = x;
        this.y = y;
        this.amount = amount;
        coin = GameScreen.findSprite("icon_money");
        scatterX = new float[COINS];
        scatterY = new float[COINS];
        for (int i = 0; i < COINS; i++) {
            scatterX[i] = MathUtils.random(-60f, 60f);
            scatterY[i] = MathUtils.random(-60f, 60f);
        }
    }

    public double getAmount() {
        return amount;
    }

    /**
     * The burst takes 0.3 s; coin i then starts 0.05 s after coin i - 1 and flies for 0.5 s,
     * speeding up as it goes. A coin that has landed is no longer drawn.
     */
    public void updateAndDraw(n batch, float delta, float targetX, float targetY) {
        timer += delta;
        for (int i = 0; i < COINS; i++) {
            float startX = x + scatterX[i], startY = y + scatterY[i];
            float start = 0.3f + i * 0.05f;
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
            batch.a(coin, posX - 20, posY - 20, 40, 40);
        }
    }

    /**
     * The last coin lands 0.3 + 4 × 0.05 + 0.5 = 1 s after the start.
     */
    public void removeIfDone(Fishing board) {
        if (timer >= 0.3f + (COINS - 1) * 0.05f + 0.5f) {
            board.coinPops.c(this, false);
            board.pendingCoins -= amount;
            board.addCoins(amount);
            GameScreen.soundEffects.playMoney();
        }
    }
}
