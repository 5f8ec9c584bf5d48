/*
 * Models one item crossing the water from left to right: a regular or bonus fish, a special item,
 * or a bait or rock, told apart by type. updateAndDraw moves it until it overlaps the hook point,
 * then holds it at an offset from that point. From there it either swings to the boat, or with the
 * magnet shrinks into the hook and falls past the boat in updateDropping; both paths set exited. A
 * cut, a shake or release lets the item go instead. checkCatch, run afterwards, passes finished
 * items to world.hooks.c and scores exited ones. Static cooldowns shared by every instance choose
 * which kind the one-argument constructor builds.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.Fishing;
import hooked.fisher.masters.engine.core.util.Collision;
import hooked.fisher.masters.animation.OrbitRing;
import hooked.fisher.masters.animation.PingPongMover;

public class Hook {

    private float bubbleCooldown;
    /**
     * attached: held at the hook. released: let go; a free released item sinks. reeling: the
     * magnet path. exited: reached the drop point, so checkCatch may score it.
     */
    private boolean attached, exited, released, reeling;
    /**
     * While attached, the offsets hold the item's position relative to the hook point; once the
     * magnet path releases the item, they hold an absolute point instead.
     */
    private float offsetX, offsetY, reelScale;
    /**
     * swingScale at 0 means not yet computed; swingPhase runs from 0 to just past PI during the
     * swing to the boat.
     */
    private float swingPhase, swingOffset, swingScale;
    private PingPongMover pulse;
    private OrbitRing glow;
    private int burstCount;
    /**
     * Nothing in this class counts regularFishCooldown down. anyTimerExpired counts down the other
     * five, and resetTimers or the constructor branch that uses one refills them.
     */
    public static float regularFishCooldown;
    public static float fishCooldown;
    public static float bigFishCooldown;
    public static float smallFishCooldown;
    public static float rockCooldown;
    public static float crateCooldown;
    public Rectangle bounds;
    private int speed;
    private p region;

    /**
     * Always builds a regular fish at the given position. type is an inclusive random number from
     * 3 * shipIndex to that plus fishTypeRange(); for example, shipIndex 2 starts at 6. No glow is
     * created.
     */
    public Hook(Fishing world, float x, float y, int speed) {
        this.world = world;
        int firstFish = 3 * world.shipIndex;
        type = MathUtils.random(firstFish, FisherBalance.fishTypeRange() + firstFish);
        region = world.game.fishSprites[type];
        bubbleCooldown = MathUtils.random(0.3f) + 0.3f;
        bounds = new Rectangle(x, y, region.b(), region.a());
        this.speed = speed;
        pulse = new PingPongMover(1, 1.07f);
    }

    /**
     * Checks the expired cooldowns in a fixed order, uses only the first and refills just that
     * one. Other expired ones stay negative and decide the kind for later constructions. With none
     * expired, it builds a regular fish.
     */
    public Hook(Fishing world) {
        this.world = world;
        if (bigFishCooldown < 0) {
            bigFishCooldown = FisherBalance.bigFishDelay();
            type = 1000;
            // specialFishSprites is indexed by type - 1000, so the three special types use slots
            // 0, 2 and 3.
            region = world.game.specialFishSprites[type - 1000];
        } else if (smallFishCooldown < 0) {
            smallFishCooldown = FisherBalance.smallFishDelay();
            type = 1002;
            region = world.game.specialFishSprites[type - 1000];
        } else if (crateCooldown < 0) {
            crateCooldown = FisherBalance.crateDelay();
            type = 1003;
            region = world.game.specialFishSprites[type - 1000];
        } else if (rockCooldown < 0) {
            rockCooldown = FisherBalance.rockDelay();
            // The trash index picks the sprite; indices 0 to 3 become type -2 and higher ones
            // become -1.
            type = MathUtils.random(0, this.world.game.trashSprites.length - 1);
            region = world.game.trashSprites[type];
            if (type <= 3) {
                type = -2;
            } else {
                type = -1;
            }
        } else if (fishCooldown < 0) {
            fishCooldown = FisherBalance.fishDelay();
            // The bonus index runs from 0 to shipIndex inclusive and is stored as 100 plus that
            // index.
            type = MathUtils.random(0, this.world.shipIndex);
            region = world.game.unfishSprites[type];
            type = 100 + type;
        } else {
            // This branch also resets the static regularFishCooldown shared by all hooks.
            regularFishCooldown = 1f;
            int firstFish = 3 * world.shipIndex;
            type = MathUtils.random(firstFish, FisherBalance.fishTypeRange() + firstFish);
            region = world.game.fishSprites[type];
            bubbleCooldown = MathUtils.random(0.3f) + 0.3f;
        }
        // Starting at x = -width puts the item just left of the screen edge.
        bounds = new Rectangle(0, 0, region.b(), region.a());
        bounds.x -= bounds.width;
        // Types -1, 100 and up, and 1003 swim slower at a fixed y of 158. Regular fish, 1000, 1002
        // and -2 go faster at a random height; for example, height 80 gives y from 200 to 1100.
        if (!((type >= 0 && type < 100) || type == 1000 || type == 1002 || type == -2)) {
            speed = MathUtils.random(150, 300);
            bounds.y = 158f;
        } else {
            speed = MathUtils.random(250, 500);
            bounds.y = MathUtils.random(980 - bounds.height) + 200;
        }
        pulse = new PingPongMover(1, 1.07f);
        if (type == 1000 || type == 1002 || type == 1003) {
            glow = new OrbitRing(this.world.glowTexture, 5, 0, 0, 230, 230, true);
        }
    }

    /**
     * Counts the five shared timers down by delta without refilling any. It reports whether the
     * one-argument constructor would now take a timed branch.
     */
    public static boolean anyTimerExpired(float delta) {
        bigFishCooldown -= delta;
        smallFishCooldown -= delta;
        crateCooldown -= delta;
        rockCooldown -= delta;
        fishCooldown -= delta;

        return bigFishCooldown < 0 || smallFishCooldown < 0
                || crateCooldown < 0 || rockCooldown < 0 || fishCooldown < 0;
    }

    /**
     * Refills all five timed cooldowns; regularFishCooldown is not touched.
     */
    public static void resetTimers() {
        bigFishCooldown = FisherBalance.bigFishDelay();
        smallFishCooldown = FisherBalance.smallFishDelay();
        crateCooldown = FisherBalance.crateDelay();
        rockCooldown = FisherBalance.rockDelay();
        fishCooldown = FisherBalance.fishDelay();
    }

    private Fishing world;
    // Negative for rocks, 100+ for bonus fish, 1000+ for special fish, otherwise a regular fish sprite index
    private int type;

    /**
     * True only for free items of type -1 or -2; the drone's index 0 attack uses it to pick a
     * target.
     */
    public boolean isActiveBait() {
        return (type == -2 || type == -1) && !attached && !released;
    }

    public void updateAndDraw(n batch, float delta, Vector2 hookPos, float scale, boolean swingToBoat) {
        pulse.move(delta * 0.3f);
        if (attached) {
            if (reeling) {
                if (!released) {
                    // shareX and shareY scale each axis by its share of the distance, so both offsets
                    // reach 0 together and the item slides straight to the hook point. For example,
                    // offsets 40, 20 move at 30 and 15 units per second.
                    float distX = Math.abs(offsetX);
                    float distY = Math.abs(offsetY);
                    float shareX = 1, shareY = 1;
                    if (distX > distY) {
                        shareY = distY / distX;
                    } else {
                        shareX = distX / distY;
                    }
                    if (distX > 1) {
                        offsetX -= (offsetX > 0 ? 10 : -10) * delta * shareX * 3;
                    } else {
                        offsetX = 0;
                    }
                    if (distY > 1) {
                        offsetY -= (offsetY > 0 ? 10 : -10) * delta * shareY * 3;
                    } else {
                        offsetY = 0;
                    }
                    // reelScale starts at the scale at catch time and loses 3 per second, so from
                    // 1 it reaches 0 after about 0.33 s.
                    reelScale -= delta * 3;
                    if (reelScale < 0) {
                        reelScale = 0;
                    }
                    batch.a(region, hookPos.x + offsetX - bounds.width / 2, hookPos.y + offsetY - bounds.height / 2, bounds.width / 2 - offsetX, bounds.height / 2 - offsetY, bounds.width, bounds.height, reelScale, reelScale, 0);
                    // When reelScale reaches 0, the offsets switch meaning to an absolute point 150
                    // above the boat, which updateDropping then animates.
                    if (reelScale == 0) {
                        released = true;
                        offsetX = world.getBoatX();
                        offsetY = world.getBoatY() + 150;
                    }
                }
            } else if (swingToBoat) {
                if (swingScale == 0) {
                    // Computed once per item: the horizontal gap to 120 left of the boat, divided
                    // by PI, so the x shift covers the gap when the phase reaches PI. For example,
                    // a gap of 480 gives about 152.8, and any gap under 94.2 is raised to 30.
                    swingScale = (world.getBoatX() - 120 - (hookPos.x + offsetX)) / MathUtils.PI;
                    if (swingScale < 30) {
                        swingScale = 30f;
                    }
                }
                // The phase grows 5 per second, so the arc lasts about 0.63 s and rises by up to
                // 1.5 * swingScale. After that, swingOffset drops 10 per second and the item falls
                // until it passes 100 below the boat Y.
                if (swingPhase <= MathUtils.PI) {
                    swingPhase += delta * 5;
                    swingOffset = MathUtils.sin(swingPhase) * 1.5f;
                } else {
                    swingOffset -= 10f * delta;
                }
                batch.a(region, hookPos.x + offsetX + swingPhase * swingScale, hookPos.y + offsetY + swingOffset * swingScale, -offsetX, -offsetY, bounds.width, bounds.height, scale, scale * pulse.position, 0);
                if (swingPhase > MathUtils.PI) {
                    if (hookPos.y + offsetY + swingOffset * swingScale < world.getBoatY() - 100) {
                        exited = true;
                    }
                }
            } else {
                // The -offsetX and -offsetY arguments point from the drawn corner back to the hook
                // point.
                batch.a(region, hookPos.x + offsetX, hookPos.y + offsetY, -offsetX, -offsetY, bounds.width, bounds.height, scale, scale * pulse.position, 0);
            }
        } else {
            if (!released) {
                // Bursts of three bubbles: burstCount runs 0, 1, 2 with very short gaps, then it
                // resets and a long gap follows. Bubbles appear at the sprite's front (right)
                // edge.
                if ((type >= 0 && type < 1000) || type == 1000 || type == 1002) {
                    if (bubbleCooldown > 0) {
                        bubbleCooldown -= delta * 0.2f;
                    } else {
                        world.sparkles.add(new Sparkle(bounds.x + bounds.width, bounds.y + bounds.height / 2));
                        if (burstCount != 2) {
                            burstCount++;
                            bubbleCooldown = 0.007f;
                        } else {
                            burstCount = 0;
                            bubbleCooldown = MathUtils.random(0.3f) + 0.3f;
                        }
                    }
                }

                // Boss fights multiply the swim speed by 5.
                bounds.x += speed * delta * (world.bossFight ? 5 : 1);
                // A catch needs catching unlocked, no stun, and either free capacity or the
                // magnet, which ignores hookCapacity.
                if (!world.catchingLocked
                        && world.stunTime == 0
                        && (world.hookedCount < world.hookCapacity || world.magnetActive)
                        && Collision.overlaps(hookPos, bounds)) {
                    world.hookedCount++;
                    attached = true;
                    // The offsets store the item's corner relative to the hook point, so the item
                    // keeps its place as the hook moves.
                    offsetX = (bounds.x - hookPos.x);
                    offsetY = (bounds.y - hookPos.y);
                    // With the magnet, the offset is aimed at the sprite centre and reeling starts
                    // immediately, shrinking from the current scale.
                    if (world.magnetActive) {
                        offsetX += bounds.width / 2;
                        offsetY += bounds.height / 2;
                        reelScale = scale;
                        reeling = true;
                    }
                    if (type >= 1000) {
                        GameScreen.soundEffects.playStarNet();
                    } else {
                        GameScreen.soundEffects.playFishNet();
                    }
                    // Only negative types, bait and rocks, set baitHooked.
                    if (type < 0) {
                        world.baitHooked = true;
                    }
                }
            } else {
                // A released item that is not attached sinks at 1200 per second until checkCatch
                // finds it below the screen.
                bounds.y -= 1200 * delta;
            }

            if (!released && glow != null) {
                glow.setOrigin(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
                glow.drawOrbit(batch, delta * 0.8f);
            }

            if (released) {
                // The DARK_GRAY call here and the WHITE call below apply only to released items.
                batch.a(Color.DARK_GRAY);
            }
            // The two calls differ only in the sixth argument: half the height for the faster-lane
            // types, and 0 for the rest.
            if ((type >= 0 && type < 100) || type == 1000 || type == 1002 || type == -2) {
                batch.a(region, bounds.x, bounds.y, bounds.width / 2, bounds.height / 2, bounds.width, bounds.height, 1, pulse.position, 0);
            } else {
                batch.a(region, bounds.x, bounds.y, bounds.width / 2, 0, bounds.width, bounds.height, 1, pulse.position, 0);
            }
            if (released) {
                batch.a(Color.WHITE);
            }
        }

        // After drawing, a cut or shake frees every non-negative item that is attached or
        // overlapping the hook. An attached one leaves hookedCount and keeps its drawn place in
        // bounds, so it sinks from there. Bait and rocks are not affected.
        if (type >= 0 && (world.hookCut || world.hookShaken)) {
            if (Collision.overlaps(hookPos, bounds) || attached) {
                released = true;
                if (attached) {
                    world.hookedCount--;
                    bounds.x = hookPos.x + offsetX;
                    bounds.y = hookPos.y + offsetY;
                }
                attached = false;
            }
        }
    }

    /**
     * Only for magnet-reeled items after reelScale has shrunk to 0. offsetY is an absolute
     * position here, growing back to scale 0.4 while dropping at 500 per second.
     */
    public void updateDropping(n batch, float delta) {
        if (attached && reeling) {
            if (released) {
                // The scale grows 2 per second, so from 0 it reaches the 0.4 cap after 0.2 s.
                reelScale += delta * 2;
                if (reelScale > 0.4f) {
                    reelScale = 0.4f;
                }
                offsetY -= 500 * delta;
                batch.a(region, offsetX - bounds.width / 2, offsetY - bounds.height / 2, bounds.width / 2, bounds.height / 2, bounds.width, bounds.height, reelScale, reelScale, 0);
                if (offsetY < world.getBoatY() - 100) {
                    exited = true;
                }
            }
        }
    }

    /**
     * Draws the attached item relative to any given point at scale 1, without moving it.
     */
    public void drawAttached(n batch, float x, float y) {
        if (attached) {
            batch.a(region, x + offsetX, y + offsetY, -offsetX, -offsetY, bounds.width, bounds.height, 1, pulse.position, 0);
        }
    }

    /**
     * Does nothing unless attached. Otherwise the item leaves hookedCount, is placed where it was
     * drawn and then sinks as a released item.
     */
    public void release(Vector2 hookPos) {
        if (attached) {
            released = true;
            attached = false;
            world.hookedCount--;
            bounds.x = hookPos.x + offsetX;
            bounds.y = hookPos.y + offsetY;
        }
    }

    /**
     * Attached items ignore this. A free one bursts orange particles at its centre and jumps to
     * virtualWidth + 100, where the off-screen test in checkCatch picks it up.
     */
    public void flyAway() {
        if (attached) {
            return;
        }

        world.spawnParticles(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, 0.2f, 0, 30, Color.ORANGE);
        bounds.x = GameScreen.virtualWidth + 100;
    }

    public void checkCatch(boolean caught) {
        // An item off the right edge, or fully below y 0, is passed to world.hooks.c. This check
        // and the scoring below can both run in one call.
        if (bounds.x > GameScreen.virtualWidth || bounds.y + bounds.height < 0) {
            world.hooks.c(this, false);
        }
        // An exited item counts if it was reeling or if the caller passes caught, and it leaves
        // hookedCount. Types 0 to 99 tap the primary mission, every non-negative type earns
        // computeValue(type) coins and an award, and negative types go to collectLoot(0.0).
        if ((caught || reeling) && exited) {
            world.hooks.c(this, false);
            world.hookedCount--;
            if (type >= 0) {
                if (type < 100) {
                    world.missionState.tapPrimary();
                }
                world.addCoins(FisherBalance.computeValue(type), true);
                world.game.award.awardItem(type);
                world.onItemCaught();
            } else {
                world.collectLoot(0.0);
            }
        }
    }

}
