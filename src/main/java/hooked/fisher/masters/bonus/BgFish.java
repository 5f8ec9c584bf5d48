/*
 * Background fish cross a band of the screen from left to right, and each one's random size also
 * sets its speed. updateAndDraw advances x by speed times deltaTime. checkOffscreen hands the fish
 * to world.bgFishes.c(this, false) once x reaches GameScreen.virtualWidth. Passing true starts a
 * fish at a random x in view; otherwise it begins one width left of the screen.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.Fishing;

public class BgFish {
    public static float spawnTimer;
    private p texture;
    private float height;
    private float width;
    private float y;
    private float x;
    private float speed;

    public BgFish() {
        this(false);
        // spawnTimer is static and re-rolled as 2 plus MathUtils.random(0, 1.5) every time a default fish is
        // built.
        spawnTimer = MathUtils.random(0.0f, 1.5f) + 2.0f;
    }

    public BgFish(boolean startOnScreen) {
        float scale = MathUtils.random(0.7f, 1.5f);
        texture = GameScreen.findSprite("bg_fish");
        width = (int) (texture.b() * scale);
        height = (int) (texture.a() * scale);
        // y runs from 200 to 1180 minus height, so the whole fish stays inside that band.
        y = MathUtils.random(980.0f - height) + 200.0f;
        // Bigger fish swim faster: a scale of 1.0 gives 150 / 0.5 = 300 per second.
        speed = (int) (150 / (1.5f - scale));
        if (startOnScreen) x = MathUtils.random(GameScreen.virtualWidth);
        else x = -width;
    }

    public void updateAndDraw(n batch, float deltaTime) {
        x = x + speed * deltaTime;
        batch.a(texture, x, y, width, height);
    }

    public void checkOffscreen(Fishing world) {
        if (x >= GameScreen.virtualWidth) {
            world.bgFishes.c(this, false);
        }
    }
}
