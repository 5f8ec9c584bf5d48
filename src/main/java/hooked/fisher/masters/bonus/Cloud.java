/*
 * Scrolls one randomly sized cloud leftward across the top band of the screen, slower the larger
 * it is, and hands it to the world's pool once it has left the screen.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;

import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.Fishing;

public class Cloud {

	private float width, height;
	private float x, y;
	// horizontal speed; larger clouds move slower
	private float speed;
	
	public static float spawnTimer;
	
	private p cloudRegion;
	
	public Cloud() {
		this(false);
		// Also resets the shared spawnTimer to between 6 and 7.5.
		spawnTimer = 6 + MathUtils.random(0, 1.5f);
	}
	
	public void draw(n batch, float delta) {
		x -= delta * speed;
		
		// x is the right edge, so the cloud spans x - width to x.
		batch.a(cloudRegion, x - width, y, width, height);
	}
	
	public Cloud(boolean firstTime) {
		float scale = MathUtils.random(0.5f, 1.5f);
		cloudRegion = GameScreen.findSprite("cloud" + MathUtils.random(1, 2));
		width = (int) (cloudRegion.b() * scale);
		height = (int) (cloudRegion.a() * scale);
		y = MathUtils.random(GameScreen.virtualHeight - 450, GameScreen.virtualHeight - 50);
		
		// Speed is 50 divided by scale, truncated: scale 0.5 gives 100, scale 1.5 gives 33.
		speed = (int) (50f / scale);
		
		if (firstTime) {
			x = MathUtils.random((float) GameScreen.virtualWidth);
		} else {
			x = GameScreen.virtualWidth + width;
		}
	}
	
	public void recycle(Fishing world) {
		// At x 0 the right edge has passed the left border, so the cloud is fully off screen.
		if (x <= 0) {
			world.cloudPool.c(this, false);
		}
	}
	
}
