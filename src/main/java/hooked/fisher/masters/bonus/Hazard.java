/*
 * Hazards cross the screen from left to right, and each of ten types is chosen from the ship's
 * index. The constructor picks the type, sprite, start height and speed, and sets up the motion: a
 * vertical ping-pong for types 0 to 2, a drifting trail for 3 and 4, and a sine wave for 5 to 9.
 * updateAndDraw moves the hazard and tests the hook. A hit sets a bomb hit, a stun or a slow on
 * world and marks the hazard done, after which removeIfOffscreen hands it to world.hazards.c.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.engine.core.util.Collision;
import hooked.fisher.masters.animation.PingPongMover;
import hooked.fisher.masters.board.Fishing;

public class Hazard {
    public static float spawnTimer;
    private p texture;
    public Rectangle bounds;
    private int speed;
    private Fishing world;
    private PingPongMover walker;
    private float offset;
    private g trail;
    private float bubbleTimer;
    private boolean done;
    private float baseY;
    private int type;
    private Color tint;

    public Hazard(Fishing world) {
        spawnTimer = FisherBalance.rollScaledFactor();
        this.world = world;
        int shipIndex = this.world.shipIndex;
        final float CHANCE_RARE = 0.6f;
        // A shipIndex below 2 matches no branch, so type keeps its default of 0. Ship 3 gives
        // types 5 to 7 with chance 0.6. Ship 4 gives 3 or 4 with chance 0.6, and otherwise flips a
        // coin between 0 to 2 and 5 to 7.
        if(shipIndex == 2) {
            type = MathUtils.random(0, 2);
        } else if(shipIndex == 3) {
            if(MathUtils.randomBoolean(CHANCE_RARE)) type = MathUtils.random(5, 7);
            else type = MathUtils.random(0, 2);
        } else if(shipIndex == 4) {
            if(MathUtils.randomBoolean(CHANCE_RARE)) type = MathUtils.random(3, 4);
            else {
                if(MathUtils.randomBoolean()) type = MathUtils.random(0, 2);
                else type = MathUtils.random(5, 7);
            }
        } else if (shipIndex > 4 && shipIndex < 8) {
            type = MathUtils.random(0, 7);
        } else if (shipIndex == 8) {
            if(MathUtils.randomBoolean(CHANCE_RARE)) type = MathUtils.random(8, 9);
            else type = MathUtils.random(0, 7);
        } else if (shipIndex > 8) {
            type = MathUtils.random(0, 9);
        }
        texture = this.world.game.bombSprites[type];
        bounds = new Rectangle(0.0f, 0.0f, texture.b(), texture.a());
        final int ALIVE_MARGIN = 50;
        bounds.y = ALIVE_MARGIN + MathUtils.random(1130.0f - bounds.height);
        // Starting at x -1500 delays entry: at speed 250 it takes 6 seconds to reach x 0, and at
        // 700 about 2.1 seconds.
        bounds.x = -1500.0f;
        speed = MathUtils.random(150 + 100, 700);
        if (type <= 2) {
            walker = new PingPongMover(
                    MathUtils.random(bounds.y - 100, bounds.y),
                    MathUtils.random(bounds.y, bounds.y + 100)
            );
        } else if (type <= 4) {
            trail = new g();
            trail.a(this.world.game.smokeEffect, GameScreen.atlas);
            trail.c(type == 3 ? 3.0f : 2.0f);
            trail.m();
            // For types 3 and 4, offset is the vertical drift factor, and it is also passed as the
            // final argument when drawing.
            offset = MathUtils.random(-6, 6);
        } else if (type <= 9) {
            baseY = bounds.y;
            walker = new PingPongMover(-10.0f, 10.0f);
        }
        if(type == 0 || type == 1 || type == 2 || type == 5) {
            tint = Color.RED;
        } else if(type == 6) {
            tint = Color.valueOf("025900");
        } else if(type == 7) {
            tint = Color.valueOf("28384C");
        } else if(type == 8 || type == 9) {
            tint = Color.valueOf("FFF500");
        }
    }

    public static boolean tickSpawnTimer(float deltaTime) {
        spawnTimer = spawnTimer - deltaTime;
        // Keeps returning true until resetSpawnTimer or a new Hazard re-rolls the timer.
        return spawnTimer < 0.0f;
    }

    public static void resetSpawnTimer() {
        spawnTimer = FisherBalance.rollScaledFactor();
    }

    public void removeIfOffscreen() {
        // Types 3 and 4 are kept until x passes 1.5 times the screen width; the other types go
        // once they are past the width, and a done hazard goes at once.
        if (done || (bounds.x > GameScreen.virtualWidth && (type != 3 && type != 4) || bounds.x > GameScreen.virtualWidth * 1.5f)) {
            world.hazards.c(this, false);
        }
    }

    public void updateAndDraw(n batch, float deltaTime, Vector2 hookPos) {
        bounds.x = bounds.x + speed * deltaTime;
        if (bounds.x + bounds.width > 0.0f) {
            if (type <= 2) {
                offset = offset + 50.0f * deltaTime;
                walker.move(30.0f * deltaTime);
                bounds.y = walker.position;
            } else if (type <= 4) {
                // For example, offset 6 at speed 700 moves y by 60 per second.
                bounds.y = bounds.y + deltaTime * offset * speed / 70.0f;
                trail.a(bounds.x, bounds.y + bounds.height / 2);
                trail.d(deltaTime);
                trail.a(batch);
            } else if (type <= 9) {
                walker.move(20.0f * deltaTime);
                offset = walker.position;
                // The wave swings by speed/10 around baseY, so speed 500 gives plus or minus 50,
                // with one full wave every 628 units of x.
                bounds.y = baseY + MathUtils.sin(bounds.x * 0.01f) * speed / 10;
            }
        }
        // BUBBLES
        if(type <= 2 || (type >= 5 && type <= 9)) {
            bubbleTimer += deltaTime * 0.8f;
            final float BUBBLES_SIZE = 220.0f, BUBBLES_GAP = 0.2f;
            // bubbleTimer wraps into 0 to 1, giving one cycle every 1.25 seconds.
            if (bubbleTimer > 1) bubbleTimer = bubbleTimer - 1;
            for (int i = 0; i < 5; ++i) {
                float phase = bubbleTimer - BUBBLES_GAP * i;
                if (phase < 0) phase = phase + 1;
                // Rings are spaced 0.2 apart in phase, and size is 220 times phase. Alpha holds at
                // 1 up to phase 0.8 and then falls to 0 at phase 1, so phase 0.9 gives size 198
                // and alpha 0.5.
                final float alpha = phase <= 0.8f ? 1.0f : 1.0f - (phase - 0.8f) * 5;
                batch.a(tint.r, tint.g, tint.b, alpha);
                float size = BUBBLES_SIZE * phase;
                float posX = bounds.x + bounds.width / 2 - size / 2;
                float posY = bounds.y + bounds.height / 2 - size / 2;
                batch.a(world.bubbleRegion, posX, posY, size, size);
            }
            batch.a(Color.WHITE);
        }
        if (type != 3 && type != 4) {
            batch.a(texture, bounds.x, bounds.y, bounds.width / 2, bounds.height / 2, bounds.width, bounds.height, 1.0f, 1.0f, offset);
        } else {
            batch.a(texture, bounds.x, bounds.y, 0.0f, bounds.height / 2, bounds.width, bounds.height, 1.0f, 1.0f, offset);
        }
        // Hits are tested only while bossHoldsNet is false, reelProgress is exactly 0 and the
        // magnet is off.
        if (!world.bossHoldsNet && world.reelProgress == 0.0f) {
            if (Collision.overlaps(hookPos, bounds) && !world.isMagnetActive()) {
                if(type == 0 || type == 1 || type == 2 || type == 3 || type == 4) {
                    // With shieldActive, types 0 to 4 only spawn white particles. Types 5 to 9
                    // always spawn particles, but a shield skips their 5000 ms stun or slow.
                    if (world.shieldActive) {
                        world.spawnParticles(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, 0.9f, 0, 30, Color.WHITE);
                    } else {
                        world.bombHitPending = true;
                    }
                } else if(type == 5 || type == 6 || type == 7) {
                    world.spawnParticles(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, 0.5f, 0, 30, Color.GREEN);
                    if (!world.shieldActive) {
                        world.stunUntil = TimeUtils.millis() + 5000L;
                    }
                } else if(type == 8 || type == 9) {
                    world.spawnParticles(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, 0.5f, 0, 30, Color.YELLOW);
                    if (!world.shieldActive) {
                        world.slowUntil = TimeUtils.millis() + 5000L;
                    }
                }
                // done is set on every hit, shielded or not, so the next removeIfOffscreen call
                // hands the hazard to world.hazards.c.
                done = true;
            }
        }
    }

    public void onCollected() {
        world.spawnParticles(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, 0.5f, 0, 30, Color.ORANGE);
        done = true;
    }
}
