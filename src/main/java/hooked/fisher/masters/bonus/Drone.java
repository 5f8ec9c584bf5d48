/*
 * Runs one helper unit that flies in from the right edge, drifts near the upper right of the
 * screen and, depending on its index, sends a projectile at a bait, a boss point, an enemy or a
 * hazard, or flies to the boat to add a Fish. setIndex supplies the sprites that updateAndDraw
 * draws. reset sends the unit back past virtualWidth + 100, where updateAndDraw returns early.
 * Every attack shares one set of beam fields, so only one projectile is in flight at a time.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.Fishing;
import hooked.fisher.masters.animation.OrbitRing;

public class Drone {

    private Hook baitTarget;
    private Hazard hazardTarget;
    private GullAttack gullTarget;
    /**
     * Bottom left corner of the sprite; the centre used for glow, shots and the Fish drop is this
     * plus half of frameWidth and frameHeight.
     */
    private float posY, posX;
    private float targetY;
    private p droneRegion;
    private p bulletRegion;
    private float frameHeight, frameWidth;
    private float targetX, speed;
    private OrbitRing glow;
    /**
     * Seconds until the next shot. It keeps falling below 0 while no target is found, so the
     * attack is retried every frame until resetCooldown refills it.
     */
    private float fireCooldown;
    /**
     * 100 is the idle value; a shot sets it to 1 and it counts down to 0 as the projectile moves
     * from the beam start to the target.
     */
    private float beamTimer;
    private float beamStartX, beamStartY, beamX, beamY;
    /**
     * Set to -1 by reset, which matches none of the behaviour branches 0 to 4.
     */
    private int index;
    private Fishing world;

    public Drone(Fishing world) {
        this.world = world;
        targetY = 1600f;
        // reset puts targetX at virtualWidth + 100, and copying it into posX starts the unit off
        // screen, at the point where updateAndDraw returns early.
        reset();
        posX = targetX;
        posY = targetY;
        glow = new OrbitRing(world.glowTexture, 5, posX, posY, 150f, 150f, true);
    }

    public void setIndex(int index) {
        this.index = index;
        // Sprite names count from 1, so index 0 loads inv_dron1.
        droneRegion = GameScreen.findSprite("inv_dron" + (this.index + 1));
        bulletRegion = GameScreen.findSprite("dron_bullet2");
        frameWidth = droneRegion.b();
        frameHeight = droneRegion.a();
        // Moving the target from virtualWidth + 100 to virtualWidth - 400 makes the unit fly in at
        // speed 500.
        targetX = GameScreen.virtualWidth - 400;
        speed = 500f;
        // fireCooldown is left as it is, so a new unit, whose default is 0, fires on its first
        // tick.
        beamTimer = 100;
    }

    /**
     * Each index has a base delay minus a step for each level from items.getLevel(index, 3). For
     * example, index 0 at level 2 gives 10 - 2 = 8 seconds, and index 1 at level 4 gives 0.5 - 0.2
     * = 0.3 seconds. Other indices leave the value unchanged.
     */
    public void resetCooldown() {
        if (index == 0) {
            fireCooldown = 10.0f - (1.0f * world.game.items.getLevel(0, 3));
        } else if (index == 1) {
            fireCooldown = 0.5f - (0.05f * world.game.items.getLevel(1, 3));
        } else if (index == 2) {
            fireCooldown = 2.0f - (0.3f * world.game.items.getLevel(2, 3));
        } else if (index == 3) {
            fireCooldown = 4.0f - (0.5f * world.game.items.getLevel(3, 3));
        } else if (index == 4) {
            fireCooldown = 5.0f - (0.5f * world.game.items.getLevel(4, 3));
        }
    }

    /**
     * Sends the unit back out at full speed; with index -1 it fires nothing on the way.
     */
    public void reset() {
        index = -1;
        targetX = GameScreen.virtualWidth + 100;
        speed = 500f;
    }

    /**
     * Called once per frame by the branch for the current index; true means a shot may be taken
     * now.
     */
    public boolean tickCooldown(float delta) {
        fireCooldown -= delta;
        return fireCooldown <= 0;
    }

    public void updateAndDraw(n batch, float delta) {
        // A step can overshoot, so near its target each axis flips around it by up to one step per
        // frame; the 5-unit checks below absorb this.
        if (posX < targetX) {
            posX += speed * delta;
        }
        if (posX > targetX) {
            posX -= speed * delta;
        }

        if (posY > targetY) {
            posY -= 30 * delta;
        }
        if (posY < targetY) {
            posY += 30 * delta;
        }

        // Once on screen, wander around a new random target point
        if (posX < GameScreen.virtualWidth) {
            if (Math.abs(posX - targetX) < 5) {
                // MathUtils.random(300) is an int from 0 to 300, so the new X lies between
                // virtualWidth - 500 and virtualWidth - 200, and speed drops to 50 for slow
                // drifting.
                targetX = GameScreen.virtualWidth - 500 + MathUtils.random(300);
                speed = 50f;
            }
            if (Math.abs(posY - targetY) < 5) {
                // The new Y target lies between 1550 and 1650.
                targetY = MathUtils.random(100) + 1550;
            }
        }
        if (!(posX < GameScreen.virtualWidth + 100)) {
            return;
        }

        // Index 4 runs before drawing. While its cooldown is expired, targetX is re-aimed every
        // frame so the sprite centre ends 5 left of the boat X. Once the centre reaches the boat
        // X, a Fish is added there and the cooldown restarts.
        if (index == 4) {
            if (tickCooldown(delta)) {
                targetX = world.getBoatX() - 5 - frameWidth / 2;
                if (posX + frameWidth / 2 <= world.getBoatX()) {
                    world.fishes.add(new Fish(world, posX + frameWidth / 2, posY + frameHeight / 2));
                    resetCooldown();
                }
            }
        }

        glow.setOrigin(posX + frameWidth / 2, posY + frameHeight / 2);
        glow.drawOrbit(batch, delta);
        batch.a(droneRegion, posX, posY, frameWidth, frameHeight);
        if (index == 0) {
            // Takes the first hook that isActiveBait reports and whose bounds.x is above 0. With
            // none, the expired cooldown retries next frame.
            if (tickCooldown(delta)) {
                for (Hook hook : world.hooks) {
                    if (hook.isActiveBait() && hook.bounds.x > 0) {
                        baitTarget = hook;
                        beamStartX = posX;
                        beamStartY = posY;
                        beamTimer = 1.0f;
                        resetCooldown();
                        break;
                    }
                }

            }
            // At 1.5 per second the flight lasts about 0.67 s. The second check against 100 skips
            // drawing on the frame the shot lands, after flyAway has run.
            if (beamTimer != 100) {
                beamTimer -= delta * 1.5f;
                if (beamTimer <= 0) {
                    beamTimer = 100;
                    baitTarget.flyAway();
                }
                if (beamTimer != 100) {
                    Rectangle hookBounds = baitTarget.bounds;
                    // The bait centre is read again every frame, so the projectile follows it. For
                    // example, start (1000, 1600), target (500, 600) and timer 0.5 give the point
                    // (750, 1100).
                    beamX = hookBounds.x + hookBounds.width / 2;
                    beamY = hookBounds.y + hookBounds.height / 2;
                    batch.a(bulletRegion, beamX + (beamStartX - beamX) * beamTimer, beamY + (beamStartY - beamY) * beamTimer, 11, 11, 23, 23, 1, 1, 0);
                }
            }
        } else if (index == 1) {
            if (tickCooldown(delta)) {
                // Only during a boss fight with droneShots above 0; this code does not change
                // droneShots. The point is random within 0 to bossActor.n() and 0 to
                // bossActor.d(), and it stays fixed for the flight.
                if (world.bossFight && world.droneShots > 0) {
                    beamX = MathUtils.random(world.bossActor.n());
                    beamY = MathUtils.random(world.bossActor.d());
                    beamStartX = posX;
                    beamStartY = posY;
                    beamTimer = 1.0f;
                    resetCooldown();
                }
            }
            if (beamTimer != 100) {
                // At 5 per second this shot lands after 0.2 s, and world.shootAt then gets the
                // point.
                beamTimer -= delta * 5f;
                if (beamTimer <= 0) {
                    beamTimer = 100;
                    world.shootAt(beamX, beamY);
                }
                if (beamTimer != 100) {
                    batch.a(bulletRegion, beamX + (beamStartX - beamX) * beamTimer, beamY + (beamStartY - beamY) * beamTimer, 11, 11, 23, 23, 1, 1, 0);
                }
            }
        } else if (index == 2) {
            if (tickCooldown(delta)) {
                if (world.enemies.c > 0) {
                    // The enemy is picked at random. If its getHitArea().o() is not positive, the
                    // pick is dropped and, with the cooldown still expired, a new pick is made
                    // next frame.
                    int randomEnemy = MathUtils.random(0, world.enemies.c - 1);
                    if (world.enemies.get(randomEnemy).getHitArea().o() > 0) {
                        gullTarget = world.enemies.get(randomEnemy);
                        beamStartX = posX;
                        beamStartY = posY;
                        beamTimer = 1.0f;
                        resetCooldown();
                    }
                }
            }
            if (beamTimer != 100) {
                beamTimer -= delta * 1.5f;
                if (beamTimer <= 0) {
                    beamTimer = 100;
                    gullTarget.onTouched();
                }
                if (beamTimer != 100) {
                    // The projectile follows getHitArea().a(1) and b(1) each frame, and onTouched
                    // runs on landing.
                    beamX = gullTarget.getHitArea().a(1);
                    beamY = gullTarget.getHitArea().b(1);

                    batch.a(bulletRegion, beamX + (beamStartX - beamX) * beamTimer, (beamStartY - beamY) * beamTimer + beamY, 11, 11, 23, 23, 1, 1, 0);
                }
            }
        } else if (index == 3) {
            if (tickCooldown(delta)) {
                if (world.hazards.c > 0) {
                    // Same random pick for hazards, taking only those with bounds.x above 0;
                    // onCollected runs on landing.
                    int randomMine = MathUtils.random(0, world.hazards.c - 1);
                    if (world.hazards.get(randomMine).bounds.x > 0) {
                        hazardTarget = world.hazards.get(randomMine);
                        beamStartX = posX;
                        beamStartY = posY;
                        beamTimer = 1.0f;
                        resetCooldown();
                    }
                }
            }
            if (beamTimer != 100) {
                beamTimer -= delta * 1.5f;
                if (beamTimer <= 0) {
                    beamTimer = 100;
                    hazardTarget.onCollected();
                }
                if (beamTimer != 100) {
                    Rectangle hazardBounds = hazardTarget.bounds;
                    beamX = hazardBounds.x + hazardBounds.width / 2;
                    beamY = hazardBounds.y + hazardBounds.height / 2;
                    batch.a(bulletRegion, beamX + (beamStartX - beamX) * beamTimer, beamY + (beamStartY - beamY) * beamTimer, 11, 11, 23, 23, 1, 1, 0);
                }
            }
        }
    }
}
