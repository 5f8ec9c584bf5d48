/*
 * Catchable fish that follow one of two paths. A normal fish enters at the right edge, centred on
 * y 1130, and slides left at 500 per second until it passes GameScreen.halfWidth + 340; it then
 * follows a curve toward the boat while shrinking. A fleeing fish starts at a given point and
 * sinks straight down. Either kind sets finished once it is 100 below getBoatY(), and only then
 * does onCaught hand it to world.fishes.c and score and award its textureIndex.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.animation.PingPongMover;
import hooked.fisher.masters.board.Fishing;

public class Fish {
    public static float spawnTimer;
    private Rectangle bounds;
    private p texture;
    private int  textureIndex;
    private int moveSpeed;
    private boolean finished;
    private float scale;
    private PingPongMover wobble;
    private Fishing world;
    private float swimPhase;
    private float swimOffset;
    private boolean fleeing;
    private float amplitudeScale;

    public Fish(Fishing world) {
        // spawnTimer is static and reset to 1 by every fish built through this constructor.
        Fish.spawnTimer = 1.0f;
        this.world = world;
        // Each shipIndex owns three consecutive sprites: shipIndex 2 picks index 6, 7 or 8, and
        // that same index later sets the coin value and the award.
        int offset = world.shipIndex * 3;
        textureIndex = MathUtils.random(offset, offset + 2);
        texture = world.game.fishSprites[textureIndex];
        bounds = new Rectangle(0.0f, 0.0f,
                texture.b() * 0.7f, texture.a() * 0.7f);
        bounds.x = GameScreen.virtualWidth;
        bounds.y = 1130.0f - bounds.height / 2;
        moveSpeed = 500;
        wobble = new PingPongMover(1.0f, 1.07f);
        scale = 1.0f;
    }

    /**
     * A fleeing fish is centred on (x, y), is drawn at 0.7 scale, and only sinks straight down.
     */
    public Fish(Fishing world, float x, float y) {
        // Unlike the first constructor, this one leaves the static spawnTimer untouched.
        this.world = world;
        fleeing = true;
        int offset = world.shipIndex * 3;
        textureIndex = MathUtils.random(offset, offset + 2);
        texture = world.game.fishSprites[textureIndex];
        bounds = new Rectangle(0.0f, 0.0f,
                texture.b() * 0.7f, texture.a() * 0.7f);
        bounds.x = x - bounds.width / 2;
        bounds.y = y - bounds.height / 2;
        moveSpeed = 500;
        wobble = new PingPongMover(1.0f, 1.07f);
        scale = 0.7f;
    }

    public void updateAndDraw(n batch, float deltaTime) {
        wobble.move(0.3f * deltaTime);
        float posX, posY;
        if (fleeing) {
            bounds.y = bounds.y - moveSpeed * deltaTime;
            posX = bounds.x;
            posY = bounds.y;
            if (posY < world.getBoatY() - 100.0f) {
                finished = true;
            }
        } else {
            if (bounds.x > GameScreen.halfWidth + 340) {
                bounds.x = bounds.x - moveSpeed * deltaTime;
                posX = bounds.x;
                posY = bounds.y;
            } else {
                // Swims along a curve once past the middle of the screen
                if (amplitudeScale == 0)
                    amplitudeScale = ((world.getBoatX() - 120.0f - bounds.x) / MathUtils.PI);
                swimPhase = swimPhase + deltaTime * 5.0f;
                swimOffset = MathUtils.sin(-swimPhase) * 3.5f;
                posX = bounds.x + swimPhase * amplitudeScale;
                // sin(-swimPhase) is negative for phases between 0 and PI, so the fish dips below
                // bounds.y; with amplitude 100, the deepest point is 350 lower, at phase PI/2.
                posY = bounds.y + swimOffset * amplitudeScale;
                // Scale falls from 1 to 0 over one second at phase rate 5, and goes negative after
                // that.
                scale = 1.0f - swimPhase / 5.0f;
                if (swimPhase > MathUtils.HALF_PI && posY < world.getBoatY() - 100.0f)
                    finished = true;
            }
        }
        texture.a(true, false);
        batch.a(1.0f, 1.0f, 1, 0.5f);
        batch.a(texture, posX, posY, bounds.width / 2, bounds.height / 2, bounds.width, bounds.height,
                scale, scale * wobble.position, 0.0f);
        batch.a(Color.WHITE);
        texture.a(true, false);
    }

    public void onCaught() {
        // Does nothing until finished is set, so a call made before the fish has sunk pays
        // nothing.
        if (finished) {
            world.fishes.c(this, false);
            world.addCoins(FisherBalance.computeValue(textureIndex), true);
            world.game.award.awardItem(textureIndex);
            world.moneyTextScale = 1.1f;
        }
    }
}
