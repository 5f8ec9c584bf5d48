/*
 * Background cloud for the map screen. The constructor picks a random size, one of two sprites,
 * height, tint and opacity. Each draw call moves the cloud left at a speed fixed at creation and
 * skips it when it is outside the visible band. cleanup hands it to gameView.clouds.c once it has
 * left the screen.
 */
package hooked.fisher.masters.fishing.widgets;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;

import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.MapScreen;

public class Cloud
{
    /**
     * The timer is shared by all clouds, and every constructor resets it to between 5.0 and 6.5.
     */
    public static float spawnTimer;

    private MapScreen gameView;
    private p texture;
    private float x;
    private float y;
    private float speed;
    private float width;
    private float height;
    private Color tint;

    public Cloud(MapScreen gameView)
    {
        this(gameView, false);
    }

    public Cloud(MapScreen gameView, boolean spreadOnScreen)
    {
        spawnTimer = MathUtils.random(0.0f, 1.5f) + 5.0f;
        this.gameView = gameView;
        float scale = MathUtils.random(0.4f, 1);
        texture = GameScreen.findSprite("map_cloud" + MathUtils.random(1, 2));
        width = (int)(scale * texture.b());
        height = (int)(scale * texture.a());
        y = MathUtils.random(gameView.maxScroll + GameScreen.virtualHeight) + 200;
        // Smaller clouds move faster: scale 0.5 gives 100 and scale 1 gives 50, truncated to an
        // int.
        speed = (int)(50 / scale);
        if(spreadOnScreen)
        {
            x = MathUtils.random(GameScreen.virtualWidth);
        }
        else
        {
            // Drawing uses x - width, so this places the cloud's left edge exactly at the right
            // screen edge.
            x = GameScreen.virtualWidth + width;
        }
        // 11 of the 15 possible values give white, so most clouds are white.
        int choice = MathUtils.random(-10, 4);
        // Any choice below 1 gets Color.WHITE.
        if(choice < 1) tint = new Color(Color.WHITE);
        else if(choice == 1) tint = new Color(Color.BLACK);
        else if(choice == 2) tint = new Color(Color.GRAY);
        else if(choice == 3) tint = new Color(Color.LIGHT_GRAY);
        else if(choice == 4) tint = new Color(Color.DARK_GRAY);
        tint.a = 0.7f + MathUtils.random(0.3f);
    }

    public void draw(n batch, float dt, float offsetY)
    {
        // Position advances even when the cloud is culled below, so hidden clouds keep moving.
        x -= speed * dt;
        if(y + offsetY > GameScreen.virtualHeight + 50) return;
        // Clouds whose top edge, after the scroll offset, is below 150 are skipped.
        if(y + offsetY + height < 150) return;
        batch.a(tint);
        batch.a(texture, x - width, y + offsetY, width, height);
    }

    public void cleanup()
    {
        // Because drawing uses x - width, x is the right edge, and x <= 0 means the cloud is fully
        // off the left side.
        if(x > 0) return;
        gameView.clouds.c(this, false);
    }
}
