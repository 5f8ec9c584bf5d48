/*
 * Runs a single tappable bonus sprite that drifts from the left edge to the right and grants a
 * reward when tapped. Two countdowns pick a bonus, a low tier and a high tier, while the actor
 * sits hidden past the right edge. Picking places the sprite just left of the screen, and
 * updateAndDraw then moves and draws it each frame. A tap applies the reward chosen by bonusIndex
 * and sends the actor back to the hidden position. The chest, barrel and box rewards are saved
 * together under one preferences key, and nonzero values show their board indicators on load.
 */
package hooked.fisher.masters.bonus;

import b.c.a.v.a.f;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;
import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.effects.CoinEffect;
import hooked.fisher.masters.board.Fishing;

public class BonusRunner {
    public int chestCrystals;
    public double barrelMoney;
    public int boxBoost;
    private Fishing board;
    private b.c.a.v.a.b_2 actor;
    /**
     * Each counts down by frame delta, and a bonus is picked once it drops below zero.
     */
    private float lowTierTimer, highTierTimer;
    /**
     * Selects the sprite "bonus" plus index plus one, the particle colour and the tap reward: 0 to
     * 3 are low tier, 4 and 5 are high tier.
     */
    private int bonusIndex;
    private p region;
    private Color[] colors = {Color.GREEN, Color.GOLD, Color.BROWN, Color.GRAY, Color.BROWN, Color.GREEN};

    public BonusRunner(Fishing board) {
        this.board = board;
        actor = new b.c.a.v.a.b_2();
        actor.a(new b.c.a.v.a.k.b_2() {
            @Override
            public void b(f event, float x, float y) {
                // Bumps the scale to 1.1; updateAndDraw shrinks it back by 0.5 per unit of delta
                // until it reaches 1.
                actor.c(1.1F);
                if (bonusIndex == 0) {
                    board.coinEffects.add(new CoinEffect(actor.o() + x, actor.p() + y, FisherBalance.rollRevenueAlt()));
                }
                board.spawnParticles(actor.a(1), actor.b(1), actor.n() / 464.0F, 2, 30, colors[bonusIndex]);
                actor.t();
                // virtualWidth + 50 is the hidden position: updateAndDraw stops drawing there, and
                // the timers resume because x exceeds virtualWidth.
                actor.d(GameScreen.virtualWidth + 50);
                // Index 0 pays only through the coin effect above, 1 to 3 set a saved reward, and
                // 4 and 5 start chest cooldowns.
                if (bonusIndex == 1) {
                    fillChest();
                } else if (bonusIndex == 2) {
                    barrelMoney = FisherBalance.rollRoundedValue();
                    board.showIndicator(board.barrelIndicator);
                    save();
                } else if (bonusIndex == 3) {
                    boxBoost = 1;
                    board.showIndicator(board.boxIndicator);
                    save();
                } else if (bonusIndex == 4) {
                    board.game.chests.startCooldown(1);
                } else if (bonusIndex == 5) {
                    board.game.chests.startCooldown(2);
                }
                // During tutorial step 3 the tap also advances the tutorial and finishes chest
                // slot 1.
                if (board.game.tutorial.getStep() == 3) {
                    board.game.tutorial.advance();
                    board.game.chests.finishSlot(1);
                }
            }
        });
        // Starts hidden off the right edge at height 158.
        actor.b(GameScreen.virtualWidth + 50, 158.0F);
        // load from save
        String saved = GameScreen.preferences.getString("jGr7wGqv6H", "");
        if (!saved.equals("")) {
            // Fields are space-separated in the order save writes them: chestCrystals, barrelMoney,
            // boxBoost.
            String[] bonuses = FisherBalance.decodeSaved(saved, "jGr7wGqv6H").split(" ");
            chestCrystals = Integer.parseInt(bonuses[0]);
            barrelMoney = Double.parseDouble(bonuses[1]);
            boxBoost = Integer.parseInt(bonuses[2]);
        }
        // Restores the indicators for any reward that was still pending when saved.
        if (chestCrystals != 0) {
            board.showIndicator(board.chestIndicator);
        }
        if (barrelMoney != 0) {
            board.showIndicator(board.barrelIndicator);
        }
        if (boxBoost != 0) {
            board.showIndicator(board.boxIndicator);
        }
    }

    public void fillChest() {
        chestCrystals = 10;
        board.showIndicator(board.chestIndicator);
        save();
    }

    public void selectBonus() {
        // Always places bonus 4, skipping the timers and the filters in pickBonus, then positions
        // it the same way.
        bonusIndex = 4;
        region = GameScreen.findSprite("bonus" + (bonusIndex + 1));
        region.a(MathUtils.randomBoolean(), false);
        actor.c(region.b(), region.a());
        // Setting x to minus the width puts the sprite just outside the left edge, so it slides in
        // moving right.
        actor.d(-actor.n());
        actor.a(actor.n() / 2, 0);
    }

    public void resetTimers() {
        lowTierTimer = FisherBalance.rollShortDuration();
        highTierTimer = FisherBalance.rollDuration();
    }

    public void save() {
        // The field order must match the order the constructor parses: chestCrystals, barrelMoney,
        // boxBoost.
        GameScreen.preferences.putString("jGr7wGqv6H", FisherBalance.encodeSaved(FisherBalance.joinObjects(" ", chestCrystals, barrelMoney, boxBoost), "jGr7wGqv6H"));
        GameScreen.preferences.flush();
    }

    private void pickBonus(boolean highTier) {
        if (highTier) {
            // With both reward indicators active nothing is picked and highTierTimer stays negative,
            // so this check repeats next frame.
            if (board.rewardIndicators[0].isActive() && board.rewardIndicators[1].isActive()) return;
            // Whichever reward indicator is free decides: with index 0 active this picks 5, and
            // with index 1 active it picks 4. With neither active it picks 4 with probability 0.7.
            if (board.rewardIndicators[0].isActive()) {
                bonusIndex = 5;
            } else if (board.rewardIndicators[1].isActive()) {
                bonusIndex = 4;
            } else {
                bonusIndex = MathUtils.randomBoolean(.7f) ? 4 : 5;
            }
            highTierTimer = FisherBalance.rollDuration();
        } else {
            // Rerolls 0 to 3 until it finds a bonus whose indicator is inactive; index 0 is never
            // filtered, so the loop always ends.
            lowTierTimer = FisherBalance.rollShortDuration();
            do {
                bonusIndex = MathUtils.random(0, 3);
                // filter already active bonuses
                if (bonusIndex == 1 && board.chestIndicator.isActive() ||
                        bonusIndex == 2 && board.barrelIndicator.isActive() ||
                        bonusIndex == 3 && board.boxIndicator.isActive()) {
                    bonusIndex = -1;
                }
            } while (bonusIndex == -1);
        }
        region = GameScreen.findSprite("bonus" + (bonusIndex + 1));
        region.a(MathUtils.randomBoolean(), false);
        actor.c(region.b(), region.a());
        actor.d(-actor.n());
        actor.a(actor.n() / 2, 0);
    }

    public void updateAndDraw(n batch, float delta) {
        // Timers only run with no boss fight, zero boss health, the actor past the right edge and
        // the tutorial beyond step 4. The low tier also needs shipIndex of at least 1.
        if (!board.bossFight && board.bossHealth == 0 && actor.o() > GameScreen.virtualWidth && board.game.tutorial.getStep() > 4) {
            if (board.shipIndex >= 1) {
                if (lowTierTimer < 0) {
                    pickBonus(false);
                } else {
                    lowTierTimer -= delta;
                }
            }
            if (highTierTimer < 0) {
                pickBonus(true);
            } else {
                highTierTimer -= delta;
            }
        }
        // Still hidden at or beyond virtualWidth + 50, so there is nothing to move or draw.
        if (actor.o() >= GameScreen.virtualWidth + 50) {
            return;
        }
        if (!actor.q()) {
            GameScreen.stage.a(actor);
        }
        if (actor.i() > 1) {
            actor.c(actor.i() - .5f * delta);
            if (actor.i() < 1) {
                actor.c(1);
            }
        }
        // Moves right at 170 units per unit of delta until it reaches the hidden position.
        actor.d(actor.o() + delta * 170.0F);
        // In tutorial step 3 the sprite stops at virtualWidth - 332 so it stays on screen to be
        // tapped.
        if (board.game.tutorial.getStep() == 3 && actor.o() > GameScreen.virtualWidth - 332 && actor.o() < GameScreen.virtualWidth + 50) {
            actor.d(GameScreen.virtualWidth - 332);
        }
        batch.a(region,
                actor.o(), actor.p(),
                actor.f(), actor.g(),
                actor.n(), actor.d(),
                actor.i(), actor.j(),
                0
        );
        if (board.game.tutorial.getStep() == 3) {
            // Draws the tutorial pointer beside the sprite, scaled by the wave value and rotated
            // 90.
            batch.a(board.game.board.pointerRegion,
                    actor.o() + 120.0F, actor.p() - 66.0F,
                    47.5F, 161.0F,
                    95.0F, 161.0F,
                    board.game.wave.value, board.game.wave.value, 90
            );
        }
    }
}
