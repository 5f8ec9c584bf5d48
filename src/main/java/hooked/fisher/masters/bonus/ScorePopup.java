/*
 * Shows a signed amount that rises and fades over 1.3 seconds, and hands itself to
 * world.floatingTexts.c once its lifetime is spent.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.board.Fishing;
import hooked.fisher.masters.dialog.SpriteText;

public class ScorePopup {

    private String text;
    private float posX, posY, scale, riseSpeed;
    private Color color;
    private float lifetime;

    public ScorePopup(double amount, float posX, float posY, Color color) {
        this.text = (amount >= 0D ? "+" : "") + FisherBalance.format(amount);
        this.posX = posX;
        this.posY = posY;
        scale = 1f;
        // Text longer than three characters shrinks by 0.1 per extra character; for example, +1234
        // has five characters and gets 0.8.
        if (text.length() > 3) {
            scale -= 0.1 * (text.length() - 3);
        }
        riseSpeed = MathUtils.random(200, 400);
        this.color = color;
        lifetime = 1.3f;
    }

    public ScorePopup(double amount, float posX, float posY) {
        // Zero shows as +0 in red, since only positive amounts pick white.
        this(amount, posX, posY, amount > 0D ? Color.WHITE : Color.RED);
    }

    public void updateAndDraw(float delta) {
        posY += riseSpeed * delta;
        if (lifetime > 0) {
            lifetime -= delta;
            // The remaining lifetime is the alpha, so the text stays opaque for about 0.3 s and
            // then fades out.
            if (lifetime >= 0) {
                SpriteText.draw(text, scale, posX, posY, 2, new Color(color.r, color.g, color.b, lifetime));
            }
        }
    }

    public void removeIfExpired(Fishing world) {
        if (lifetime <= 0) {
            world.floatingTexts.c(this, false);
        }
    }
}
