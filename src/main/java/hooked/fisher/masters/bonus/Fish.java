package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.f;
import com.badlogic.gdx.math.k;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.animation.PingPongMover;
import hooked.fisher.masters.board.Fishing;

public class Fish {
    public static float speed;
    private com.badlogic.gdx.math.k bounds;
    private p texture;
    private int  textureIndex;
    private int moveSpeed;
    private boolean finished;
    private float alpha;
    private PingPongMover wobble;
    private Fishing world;
    private float swimPhase;
    private float swimOffset;
    private boolean fleeing;
    private float amplitudeScale;

    public Fish(Fishing world) {
        // speed is static and reset to 1 by every fish built through this constructor.
        Fish.speed = 1.0f;
        this.world = world;
        // Each shipIndex owns a block of sprites starting at shipIndex * 3. For example, shipIndex
        // 2 gives the range 6 to 8.
        int offset = world.shipIndex * 3;
        textureIndex = f.a(offset, offset + 2);
        texture = world.game.fishSprites[textureIndex];
        bounds = new k(0.0f, 0.0f,
                texture.b() * 0.7f, texture.a() * 0.7f);
        bounds.b = GameScreen.virtualWidth;
        // Enters at the right edge, vertically centred on y = 1130.
        bounds.c = 1130.0f - bounds.e / 2;
        moveSpeed = 500;
        wobble = new PingPongMover(1.0f, 1.07f);
        alpha = 1.0f;
    }

    /**
     * A fleeing fish is centred on (x, y), is drawn at 0.7 alpha, and only sinks straight down.
     */
    public Fish(Fishing world, float x, float y) {
        this.world = world;
        fleeing = true;
        int offset = world.shipIndex * 3;
        textureIndex = f.a(offset, offset + 2);
        texture = world.game.fishSprites[textureIndex];
        bounds = new k(0.0f, 0.0f,
                texture.b() * 0.7f, texture.a() * 0.7f);
        bounds.b = x - bounds.d / 2;
        bounds.c = y - bounds.e / 2;
        moveSpeed = 500;
        wobble = new PingPongMover(1.0f, 1.07f);
        alpha = 0.7f;
    }

    public void updateAndDraw(n batch, float deltaTime) {
        wobble.move(0.3f * deltaTime);
        float posX, posY;
        if (fleeing) {
            bounds.c = bounds.c - moveSpeed * deltaTime;
            posX = bounds.b;
            posY = bounds.c;
            if (posY < world.getBoatY() - 100.0f) {
                finished = true;
            }
        } else {
            if (bounds.b > GameScreen.halfWidth + 340) {
                bounds.b = bounds.b - moveSpeed * deltaTime;
                posX = bounds.b;
                posY = bounds.c;
            } else {
                // Swims along a curve once past the middle of the screen
                if (amplitudeScale == 0)
                    amplitudeScale = ((world.getBoatX() - 120.0f - bounds.b) / 3.1415927f);
                swimPhase = swimPhase + deltaTime * 5.0f;
                swimOffset = f.f(-swimPhase) * 3.5f;
                posX = bounds.b + swimPhase * amplitudeScale;
                posY = bounds.c + swimOffset * amplitudeScale;
                // Alpha falls from 1 to 0 over one second at phase rate 5, and goes negative after
                // that.
                alpha = 1.0f - swimPhase / 5.0f;
                // The fish must pass a quarter turn of phase (π/2) and also be below the threshold
                // before it counts as finished.
                if (swimPhase > 1.5707964f && posY < world.getBoatY() - 100.0f)
                    finished = true;
            }
        }
        texture.a(true, false);
        batch.a(1.0f, 1.0f, 1, 0.5f);
        batch.a(texture, posX, posY, bounds.d / 2, bounds.e / 2, bounds.d, bounds.e,
                alpha, alpha * wobble.position, 0.0f);
        batch.a(b.c.a.t.b_2.e);
        texture.a(true, false);
    }

    public void onCaught() {
        // An unfinished fish is ignored. textureIndex serves both as the value key and as the
        // award id.
        if (finished) {
            world.fishes.c(this, false);
            world.addCoins(FisherBalance.computeValue(textureIndex), true);
            world.game.award.awardItem(textureIndex);
            world.buttonScale = 1.1f;
        }
    }
}
