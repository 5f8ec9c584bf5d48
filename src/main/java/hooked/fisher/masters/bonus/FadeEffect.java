/*
 * Short tap effect at a fixed point. The constructor plays the tap-up sound. Each draw call
 * advances a clock and passes up to five staggered, growing squares of game.board.fadeTexture to
 * batch.a. Once the clock passes 1.8, draw returns early and removeIfDone hands the effect to
 * game.touchPoints.c.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;

import hooked.fisher.masters.GameScreen;

public class FadeEffect
{
    private float x;
    private float y;
    private float elapsed;

    public FadeEffect(float startX, float startY)
    {
        x = startX;
        y = startY;
        elapsed = 0;
        GameScreen.soundEffects.playTapUp();
    }

    public void draw(n batch, float dt, GameScreen game)
    {
        // The clock runs at three units per second, so the 1.8 cutoff comes after 0.6 seconds.
        elapsed += dt * 3.0f;
        if(elapsed > 1.8f) return;
        for(int i = 0; i < 5; i++)
        {
            // Each copy starts 0.2 after the one before it, so the fifth starts at 0.8 and ends
            // exactly at the 1.8 cutoff.
            float t = elapsed - i * 0.2f;
            if(t < 0.0f || t > 1.0f) continue;
            float alpha = 1.0f;
            // Opacity holds at 1 for most of a copy's life and falls to 0 over its last fifth; for
            // example t = 0.9 gives 1 - 0.1 * 5 = 0.5.
            if(t > 0.8f) alpha = 1.0f - (t - 0.8f) * 5.0f;
            batch.a(1.0f, 1.0f, 1.0f, alpha);
            // Size grows linearly to 200, and halving it in the next call keeps each square
            // centred on (x, y).
            float size = t * 200.0f;
            batch.a(game.board.fadeTexture,
                    x - size / 2.0f, y - size / 2.0f, size, size);
        }
        batch.a(Color.WHITE);
    }

    public void removeIfDone(GameScreen game)
    {
        if(elapsed > 1.8f) game.touchPoints.c(this, false);
    }
}
