package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.animation.PingPongMover;
import hooked.fisher.masters.board.Fishing;

public class Alien {
    public static float spawnTimer;
    private PingPongMover wobble;
    private float posX;
    private float fishY;
    private p fishAlienTexture;
    private p alienTexture;

    public Alien() {
        // spawnTimer is static, so every new Alien resets it to 0.65 for all instances.
        Alien.spawnTimer = 0.65f;
        alienTexture = GameScreen.findSprite("alien");
        fishAlienTexture = GameScreen.findSprite("fish_alien");
        // Starts one sprite width left of the screen, fully hidden.
        posX = -alienTexture.b();
        fishY = 1656.0f;
        wobble = new PingPongMover(1.0f, 1.07f);
    }

    public void updateAndDraw(n batch, float deltaTime, Fishing world) {
        wobble.move(0.3f * deltaTime);
        posX = posX + 1000.0f * deltaTime;
        if (posX >= world.getBoatX() - 26.0f - 34.0f) {
            // A fishY of -1 marks the fish as already delivered. It stops further falling and a
            // repeat award, and checkEscape depends on it.
            if (fishY != -1.0f) { // FISH ALIEN
                fishY = fishY - 500.0f * deltaTime;
                batch.a(fishAlienTexture,
                        world.getBoatX() - 26.0f, fishY,
                        26.0f, 23.0f, 52, 47,
                        1, 1, -90);
                // Runs once, after the fish falls 60 below getBoatY(). Reward 1001 is scored
                // and collected, then fishY is set to -1.
                if (fishY < world.getBoatY() - 60.0f) {
                    fishY = -1.0f;
                    world.addCoins(FisherBalance.computeValue(1001), true);
                    world.game.award.awardItem(1001);
                    world.moneyTextScale = 1.1f;
                }
            }
        }
        batch.a(alienTexture,
                posX, 1656.0f,
                57.0f, 34.0f, 115, 69, 1, wobble.position, 0);
    }

    public void checkEscape(Fishing world) {
        // The alien is removed only when it is past the right edge and the fish has been
        // delivered.
        if (posX >= GameScreen.virtualWidth && fishY == -1.0f) {
            world.aliens.c(this, false);
        }
    }
}
