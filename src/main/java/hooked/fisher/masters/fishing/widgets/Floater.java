/*
 * Moves a randomly sized sprite across the map from one side to the other. Smaller copies move
 * faster, using 250 / scale, so scale 0.5 gives 500 and scale 1.5 gives 166. The sprite is hidden
 * when outside the visible band, and removeIfOffscreen drops it once it passes the far edge.
 */
package hooked.fisher.masters.fishing.widgets;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.math.MathUtils;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.MapScreen;

public class Floater {
    private MapScreen game;
    private float y;
    private float x;
    private float velocity;
    private float width;
    private float height;
    /**
     * Static and shared, it is reset to 3 to 4.5 each time a floater is constructed.
     */
    public static float spawnTimer;

    public Floater(MapScreen game) {
        spawnTimer = 3 + MathUtils.random(0f, 1.5f);
        this.game = game;
        float scale = MathUtils.random(.5f, 1.5f);
        width = (int) (game.floaterRegion.b() * scale);
        height = (int) (game.floaterRegion.a() * scale);
        // The height is picked anywhere in the scrollable map, not just the visible screen.
        y = MathUtils.random(game.maxScroll + GameScreen.virtualHeight);
        velocity = (int) (250 / scale);
        if (MathUtils.randomBoolean()) {
            x = -width;
        } else {
            x = GameScreen.virtualWidth;
            velocity *= -1;
        }
    }

    public void draw(n batch, float delta, float scroll) {
        // Position advances before the visibility check, so culled floaters keep moving.
        x += velocity * delta;
        if (scroll + y > GameScreen.virtualHeight + 50 || scroll + y + height < 150)
            return;
        // Only right-moving floaters make this call, and the same call repeats after the draw
        // because every floater shares floaterRegion.
        if (velocity > 0)
            game.floaterRegion.a(true, false);
        batch.a(game.floaterRegion, x, scroll + y, width, height);
        if (velocity > 0)
            game.floaterRegion.a(true, false);
    }


    public void removeIfOffscreen() {
        // Spawn positions sit exactly on these limits and are not past them, so a new floater is
        // kept until it moves out.
        if (x > GameScreen.virtualWidth || x < -width)
            game.floaters.c(this, false);
    }
}
