/*
 * Runs one gull enemy: it glides in from the left, dives toward a point left of the boat, takes
 * coins when it gets there, hovers, then climbs off past the right edge. Each frame, update picks
 * the phase from gullX, moves the gull and its hit area, and returns the posed actor. A tap on the
 * hit area calls onTouched, which pays out a coin reward and sets finished. checkRemoval then
 * drops the gull from board.enemies. descentRate is the dive slope first and is later reused as
 * the hover countdown.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.GameScreen.Mode;
import hooked.fisher.masters.board.Fishing;
import hooked.fisher.masters.effects.CoinEffect;
import hooked.fisher.masters.anim.skeleton.AnimationState;
import hooked.fisher.masters.anim.skeleton.AnimationStateData;
import hooked.fisher.masters.anim.skeleton.SkeletonActor;
import hooked.fisher.masters.anim.skeleton.SkeletonData;

public class GullAttack {
	public static float spawnTimer;
	private Fishing board;
	private SkeletonActor gullActor;
	private boolean attackStarted;
	private boolean finished;
	private float gullX, gullY;
	private b.c.a.v.a.b_2 hitArea;
	private AnimationState animState;
	private float descentRate;
	private float targetX;
	
	public GullAttack(Fishing board, SkeletonData gullSkeleton) {
		this.board = board;
		this.gullActor = new SkeletonActor(gullSkeleton);
		// The dive aims 50 units left of the boat.
		targetX = board.getBoatX() - 50;
		// The gull starts off screen. At 200 units per second it needs 2.25 s to reach x = 150,
		// where the dive begins.
		gullX = -300f;
		gullY = GameScreen.virtualHeight - 250;
		
		animState = new AnimationState(new AnimationStateData(gullSkeleton));
		animState.setAnimation(0, "attack_gull", true);
		// This is the drop per unit of horizontal travel on the dive from x = 150 to targetX, so
		// the dive ends at getBoatY() - 60. For example, gullY 1000, getBoatY() 400 and
		// targetX 450 give (1000 - 400 + 60) / 300 = 2.2. This assumes targetX is above 150.
		descentRate = (gullY - board.getBoatY() + 60f)/(targetX-150f);
		
		hitArea = new b.c.a.v.a.b_2();
		hitArea.c(160, 100);
		hitArea.a(new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f event, float x, float y) {
				if (x >= targetX && descentRate > 0) return;
				if (finished) return;
				board.missionState.tapSecondary();
				onTouched();
			}
		});
		GameScreen.soundEffects.playGull();

		// A gull showing up moves tutorial step 6 on to step 7. Step 7 is later held in update and
		// hidden in onTouched.
		if (board.game.tutorial.getStep() == 6) {
			board.game.tutorial.advance();
		}
		
	}

	public SkeletonActor update(float delta) {
		// The hit area is handed to GameScreen.stage from update, never while the game is in map
		// mode.
		if (board.game.mode != Mode.Map && !hitArea.q()) {
			GameScreen.stage.a(hitArea);
		}
		if (gullX < 150f) {
			gullX += 200f * delta;
		} else if (gullX < targetX) {
			gullActor.a("gull").a(-15f);
			gullX += 300f * delta;
			gullY -= 300f * delta * descentRate;
			if (gullX >= targetX) {
				// Resetting descentRate to 1 turns it into a hover timer. At 1.1 per second it
				// runs out after about 0.91 s.
				descentRate = 1f;
			}
		} else {
			// attackStarted makes sure the coins are taken and the animation is switched only once
			// per gull, even though this branch runs every frame after arrival.
			if (!attackStarted) {
				attackStarted = true;
				board.addCoins(-FisherBalance.getCappedValue(), true);
				animState.setAnimation(0, "attack_gull_fish", true);
			}
			gullActor.a("gull").a(15f);
			
			if (board.game.tutorial.getStep() == 7 && board.game.tutorial.isActive() && gullX > GameScreen.virtualWidth - 200) {
	            // the gull waits near the edge while tutorial step 7 is shown
	        } else {
				if (descentRate > 0) {
					descentRate -= 1.1f * delta;
				} else {
					// The climb moves 400 units right and 300 up per second, until checkRemoval
					// sees x past virtualWidth + 50.
					gullX += 400 * delta;
					gullY += 300 * delta;
				}
	        }
		}

		// The hit area follows the gull with a fixed offset of 40 left and 30 down, so taps keep
		// tracking the moving bird.
		hitArea.b(gullX - 40, gullY - 30);
		gullActor.setPosition(gullX, gullY);
		
		// The animation is applied after the position is set, and the world transform is updated
		// last, so the returned actor is posed for this frame.
		animState.update(delta);
		animState.apply(gullActor);
		gullActor.updateWorldTransform();
		
		return gullActor;
	}

	public b.c.a.v.a.b_2 getHitArea() {
		return hitArea;
	}

	public void checkRemoval() {
		if (gullActor.getX() > GameScreen.virtualWidth + 50 || finished) {
			hitArea.t();
			board.enemies.c(this, false);
		}
	}
	
	public void drawPointer(n batcher) {
		batcher.a(board.pointerRegion, hitArea.o() + 30, hitArea.p() - 80,
				47.5f, 161, 95, 161, board.game.wave.value, board.game.wave.value, 0);
	}
	
	public void onTouched() {
		// The finished guard keeps the reward and sound to one payout per gull. Setting finished
		// also gets the gull removed on the next checkRemoval.
		if (finished) return;
		
		board.coinEffects.add(new CoinEffect(hitArea.a(1), hitArea.b(1), FisherBalance.rollRandom()));
		board.spawnParticles(hitArea.a(1), hitArea.b(1), 0.2f, 0, 0, Color.DARK_GRAY);
		finished = true;
		GameScreen.soundEffects.playGull();
		
		if (board.game.tutorial.getStep() == 7) {
			board.game.tutorial.hide();
		}
	}
	
}
