/*
 * Draws a shared region at a fixed spot, centred horizontally plus an offset, and stretches it
 * horizontally between 1 and 1.2 through a PingPongMover. Each instance fixes its own random flip
 * pair.
 */
package hooked.fisher.masters.fishing.widgets;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.math.MathUtils;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.animation.PingPongMover;
import hooked.fisher.masters.board.MapScreen;

public class SpinningSprite {
    private float startX;
    private float startY;
    private float width;
    private float height;
    private MapScreen world;
    private PingPongMover scaleXMover;
    private boolean flipX;
    private boolean flipY;

    public SpinningSprite(MapScreen world, float offsetX, float startY, float scale) {
        this.world = world;
        startX = GameScreen.halfWidth + offsetX;
        this.startY = startY;
        width = world.spinRegion.b() * scale;
        height = world.spinRegion.a() * scale;
        scaleXMover = new PingPongMover(1, 1.2f);
        flipX = MathUtils.randomBoolean();
        flipY = MathUtils.randomBoolean();
    }

    public void draw(n batch, float delta, float scroll) {
        // Culled before the animation advances, so off-screen sprites keep their current scale.
        if (startY + scroll > GameScreen.virtualHeight + 50 || startY + scroll + height < 150)
            return;
        // The step is a random 10–20% of delta each frame, so the stretch speed jitters.
        scaleXMover.move(delta * MathUtils.random(.1f, .2f));
        // The same call repeats after drawing because every instance uses the single shared
        // spinRegion.
        world.spinRegion.a(flipX, flipY);
        // Origin at the centre, so the x stretch grows equally on both sides.
        batch.a(world.spinRegion, startX, scroll + startY, width / 2, height / 2, width, height, scaleXMover.position, 1, 0);
        world.spinRegion.a(flipX, flipY);
    }
}
