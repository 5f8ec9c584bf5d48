package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.Fishing;

public class Gull {
    public static float spawnTimer;
    private float height;
    private float speed;
    private float x;
    private p texture;
    private float y;
    private float scale;
    private float maxScale;
    private float width;

    public Gull() {
        // spawnTimer is static, so each new gull re-rolls it for all gulls.
        Gull.spawnTimer = MathUtils.random(0, 0.5f) + 2.0f;
        maxScale = MathUtils.random(0.6f, 1.3f);
        texture = GameScreen.findSprite("gull_sky");
        width = texture.b();
        height = texture.a();
        y = GameScreen.virtualHeight - 50 - MathUtils.random(400);
        // Larger gulls fly faster. A maxScale of 1.0 gives 30 / 0.3 = 100.
        speed = (int) (30 / (1.3f - maxScale));
        // Can start up to 700 left of the screen.
        x = MathUtils.random(GameScreen.virtualWidth) - 700;
    }

    public void updateAndDraw(n batch, float deltaTime) {
        x = x + speed * deltaTime;
        // Grows from 0 at 0.1 per second, so reaching a maxScale of 1.0 takes 10 seconds.
        scale = scale + 0.1f * deltaTime;
        if (scale > maxScale) scale = maxScale;
        batch.a(texture, x, y, width / 2, height / 2, width, height, scale, scale, 0.0f);
    }

    public void checkOffscreen(Fishing world) {
        if (x >= GameScreen.virtualWidth) {
            world.gulls.c(this, false);
        }
    }
}
