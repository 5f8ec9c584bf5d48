/*
 * Short-lived shot sprite. The constructor plays the shot sound and picks a random scale for the
 * "shot" sprite. Each draw call lowers alpha and passes the sprite to batch.a at an offset within
 * area, mirrored when horizontal is true. Once alpha reaches 0, removeIfDone hands the sprite to
 * world.splashes.c.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;

import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.Fishing;

public class ShotSprite
{
    private p texture;
    private float width;
    private float height;
    private float x;
    private float y;
    private float alpha;

    public ShotSprite(float xPos, float yPos)
    {
        GameScreen.soundEffects.playShot();
        texture = GameScreen.findSprite("shot");
        // Scale ranges from 0.6 to 1.0 in steps of 0.1; e.g. a roll of 3 gives 1 - 2/10
        // = 0.8.
        float scale = 1.0f - (5.0f - MathUtils.random(1, 5)) / 10.0f;
        width = texture.b() * scale;
        height = texture.a() * scale;
        x = xPos;
        y = yPos;
        // Starting at 2 and falling 1.8 per second, alpha stays at or above 1 for about 0.56
        // seconds, so no fade is applied then. It reaches 0 after about 1.11 seconds.
        alpha = 2.0f;
    }

    public void draw(n batch, float dt, b.c.a.v.a.b_2 area, boolean horizontal)
    {
        alpha -= dt * 1.8f;
        if(alpha < 1)
        {
            // Clamping matters because removeIfDone compares with exactly 0, and an unclamped
            // value would step past it.
            if(alpha < 0) alpha = 0;
            batch.a(1, 1, 1, alpha);
        }

        // The horizontal path mirrors the x offset and rotation origin within area's frame.
        if(horizontal)
        {
            batch.a(texture, area.o() + area.n() - x - width / 2,
                area.p() + y - height / 2, area.f() - area.n() + x + width / 2,
                area.g() - y + height / 2, width, height,
                1, 1, area.h());
        }
        else
        {
            batch.a(texture, area.o() + x - width / 2,
                area.p() + y - height / 2, area.f() - x + width / 2,
                area.g() - y + height / 2, width, height,
                1, 1, area.h());
        }

        batch.a(Color.WHITE);
    }

    public void removeIfDone(Fishing world)
    {
        if(alpha == 0) world.splashes.c(this, false);
    }
}
