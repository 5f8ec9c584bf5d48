/*
 * Draws a red "HELP!" label that rises and fades. Its lifetime drops from 2.5 at 3 per second, so
 * it lasts about 0.83 s, and removeIfDone deletes it once that lifetime runs out.
 */
package hooked.fisher.masters.fishing.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.MapScreen;
import hooked.fisher.masters.dialog.SpriteText;

public class HelpBubble {

    private float x;
    private float y;
    private float textScale;
    private float riseSpeed;
    private Color color;
    private float lifetime;
    private String text = "HELP!";

    public HelpBubble(float x, float y) {
        this.x = x;
        this.y = y + 20;
        textScale = 0.3f + MathUtils.random(.2f);
        riseSpeed = 150 + MathUtils.random(50);
        color = GameScreen.colorRed;
        lifetime = 2.5f;
    }

    public void update(float delta, float scroll) {
        y += riseSpeed * delta;
        if (lifetime > 0) {
            lifetime -= 3 * delta;
            // Skips the final frame's draw so a negative lifetime is never passed as alpha.
            if (lifetime < 0)
                return;
            SpriteText.draw(text, textScale, x, scroll + y, 2f, new Color(color.r, color.g, color.b, lifetime));
        }
    }

    public void removeIfDone(MapScreen game) {
        if (lifetime <= 0) {
            game.bubbles.c(this, false);
        }
    }
}
