/*
 * Drives one location panel on the map. One button covers three states. While active, it starts a
 * fight in the panel's slot. When a reward is ready, it pays out through a CoinEffect and restarts
 * the timer. Otherwise, it buys a level with crystals, and recalcStats then updates the price and
 * reward. draw recomputes rewardReady from endTime every frame and lays the panel out mirrored for
 * odd indices. It also draws a progress bar from the remaining time. Start, extend and restart
 * each call gameView.saveStartTimes.
 */
package hooked.fisher.masters.fishing.widgets;

import com.badlogic.gdx.graphics.Color;
import b.c.a.v.a.f;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.LocalizedStrings;
import hooked.fisher.masters.board.Fishing;
import hooked.fisher.masters.board.MapScreen;
import hooked.fisher.masters.effects.CoinEffect;
import hooked.fisher.masters.ui.ClipRegion;
import hooked.fisher.masters.lib.gfx.core.TimeFormat;
import hooked.fisher.masters.dialog.DialogPanel;
import hooked.fisher.masters.dialog.SpriteText;

/**
 * Panel for one location. Even indices are laid out left to right, odd ones mirrored. endTime is 0
 * before the first start and a clock value while running. While isActive it holds the remaining
 * span instead: tryStart subtracts TimeUtils.millis() and extend adds it back.
 */
public class UpgradePanel
{
    /**
     * Taken from bossSprites at the slot's position by tryStart or setEventState, and drawn only
     * while isActive.
     */
    private p icon;
    /**
     * Fixed per index when the panel is built; used as the cycle length in restart and as the
     * bar's denominator.
     */
    private long duration;
    private int crystalPrice;
    /**
     * -1 means no slot is held; tryStart and setEventState fill it and extend clears it.
     */
    public int slot;
    private float baseX;
    private int index;
    private long endTime;
    public boolean isActive;
    private boolean rewardReady;
    private DialogPanel button;
    public float bubbleTimer;
    private MapScreen gameView;
    private float panelY;
    private double reward;
    /**
     * Cached from the last draw, so a click places its CoinEffect at the panel's current on-screen
     * height.
     */
    private float scrollOffset;

    public UpgradePanel(MapScreen gameView, int index, float x, float y)
    {
        this.gameView = gameView;
        this.index = index;
        baseX = x;
        panelY = y;
        slot = -1;
        duration = FisherBalance.getDurationMs(index);
        // recalcStats reads board.fisherLevels[index], so the board must exist before any panel is
        // built.
        recalcStats();
        button = new DialogPanel(
                GameScreen.findSprite("upgrade_button"),
                baseX + (index % 2 == 0 ? 64 : 50),
                0.0f, 365.0f, 58.0f,
                new b.c.a.v.a.k.b_2()
                {
                    @Override
                    public void b(f stageEvent, float localX, float localY)
                    {
                        GameScreen.soundEffects.playTap();
                        onButtonClicked();
                    }
                });
        button.addImageEntry(GameScreen.findSprite("icon_up"), 330, 15, 19, 30);
        button.setWarnOnMove(true);
    }

    private void onButtonClicked()
    {
        // Branches are checked in priority order. An active panel never pays out or upgrades, and
        // a ready reward must be collected before another purchase.
        if(isActive)
        {
            gameView.game.board.startBossFight(slot);
            // bossPanel records which panel started the fight.
            gameView.game.board.bossPanel = index;
            gameView.game.setMode(GameScreen.Mode.Fish);
            return;
        }
        else if(rewardReady)
        {
            gameView.game.board.coinEffects.add(new CoinEffect(
                    baseX + (index % 2 == 0 ? 55 : 418), scrollOffset + panelY + 33.0f,
                    reward));
            // restart starts the next cycle right after the payout, so the same reward cannot be
            // taken twice.
            restart();
            return;
        }
        int crystals = gameView.game.board.getCrystals();
        Fishing board = gameView.game.board;
        // Affordability counts the crystals held plus those still flying in; the price is taken
        // with addCrystals(-crystalPrice).
        if(crystals + board.pendingCrystals < crystalPrice) return;
        board.addCrystals(-crystalPrice);
        gameView.game.board.fisherLevels[index] += 1;
        // The level is raised before recalcStats, so the price and reward shown next already use
        // the new level.
        recalcStats();
        gameView.game.board.checkLicense();
        gameView.highlightFisher(index);
        GameScreen.soundEffects.playMoney();
    }

    private String getRewardText()
    {
        if(isActive) return LocalizedStrings.helpText;
        return FisherBalance.format(reward) + " $";
    }

    private String getTimeText()
    {
        // While active, endTime holds a span, so a fixed placeholder is shown instead of a
        // formatted time.
        if(isActive) return "XX:XX:XX";
        if(rewardReady) return LocalizedStrings.isFullText;
        return TimeFormat.format(endTime);
    }

    public double getIncome()
    {
        // The isActive check matters: while active, endTime is a small span and isRunning would
        // read false. When duration is positive, a second call right after a payout returns 0,
        // because restart makes the panel running again.
        if(isRunning() || endTime == 0 || isActive) return 0;
        restart();
        return reward;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public boolean isRunning()
    {
        return endTime > TimeUtils.millis();
    }

    public boolean isFinished()
    {
        // endTime 0 means the panel has never started, so it is not counted as finished.
        return !isRunning() && endTime != 0;
    }

    /**
     * Example: 5000 remaining with TimeUtils.millis() at T becomes T + 5000.
     */
    public void extend()
    {
        isActive = false;
        slot = -1;
        endTime += TimeUtils.millis();
        gameView.saveStartTimes();
    }

    public void recalcStats()
    {
        crystalPrice = (int)FisherBalance.fisherPrice(index,
            gameView.game.board.fisherLevels[index]);
        reward = FisherBalance.fisherIncome(index,
            gameView.game.board.fisherLevels[index]);
    }

    public void restart()
    {
        rewardReady = false;
        endTime = TimeUtils.millis() + duration;
        gameView.saveStartTimes();
    }

    public boolean tryStart()
    {
        // Refused when already active or when the location has no level; a level of 0 can
        // therefore never be started.
        if(isActive) return false;
        if(gameView.game.board.fisherLevels[index] == 0) return false;
        isActive = true;
        // The slot from getFreeSlot picks the icon from bossSprites.
        slot = gameView.getFreeSlot();
        icon = gameView.game.bossSprites[slot];
        // For example, a cycle ending at T + 5000 with the clock at T is stored as 5000. extend
        // reverses this.
        endTime -= TimeUtils.millis();
        gameView.saveStartTimes();
        return true;
    }

    public void setEventState(int slotIndex)
    {
        // Unlike tryStart, this changes neither endTime nor the saved times.
        isActive = true;
        slot = slotIndex;
        icon = gameView.game.bossSprites[slot];
    }

    public void setEndTime(long time)
    {
        endTime = time;
    }

    public void draw(n batch, float dt, float scrollY)
    {
        scrollOffset = scrollY;
        // Recomputed every frame from the time, so the reward is ready as soon as its time passes.
        rewardReady = isFinished();
        // The shared gameView.shakeRamp value scales the icons and button text only while a reward
        // is ready or the panel is active; otherwise they use 1.
        float scale = (rewardReady || isActive) ? gameView.shakeRamp.value : 1.0f;
        if(isActive)
        {
            bubbleTimer += dt * 3.0f;
            if(index % 2 != 0) icon.a(!icon.j(), false);
            batch.a(icon, baseX + (index % 2 == 0 ? 216 : 257) - icon.b() * 0.15f,
                    scrollOffset + panelY + 128 - icon.a() * 0.15f,
                    icon.b() * 0.15f, icon.a() * 0.15f,
                    icon.b() * 0.3f, icon.a() * 0.3f, scale, scale,
                    index % 2 == 0 ? 16.0f : -16.0f);
            if(index % 2 != 0) icon.a(true, false);
        }
        else if(rewardReady)
        {
            batch.a(gameView.boardSprites[3],
                    baseX + (index % 2 == 0 ? -6 : 28),
                    scrollOffset + panelY - 82,
                    228, 122, 457, 245, scale, scale, 0.0f);
        }
        // The button is added to GameScreen.stage on the first draw only.
        if(!button.q()) GameScreen.stage.a(button);
        button.setPanelY(scrollOffset + panelY - 54);
        button.setEnabled(isActive || rewardReady ||
                gameView.game.board.getCrystals() >= crystalPrice);
        button.draw(batch);
        if(isActive || rewardReady)
        {
            SpriteText.draw(
                    isActive ? LocalizedStrings.saveButton : LocalizedStrings.takeButton,
                    0.6f * scale, button.o(),
                    button.p() + 29 + 15 * scale, 256,
                    Color.BLACK);
        }
        else
        {
            String priceText = FisherBalance.format(crystalPrice);
            // center.y offsets the price text and center.x places the crystal icon, both from the
            // button's origin.
            Vector2 center = SpriteText.centerRect(256, 38,
                    SpriteText.measureWidth(priceText, 0.6f), 12);
            SpriteText.draw(priceText, 0.6f,
                    button.o() + center.y, button.p() + 44, 0.0f,
                    Color.RED);
            batch.a(gameView.game.crystalIcon,
                    button.o() + center.x,
                    button.p() + 10,
                    38, 38);
        }
        SpriteText.draw(gameView.game.board.fisherLevels[index] + "", 0.5f,
                button.o() + 256, button.p() + 43, 75,
                Color.WHITE);
        batch.a(gameView.boardSprites[0], baseX,
                scrollOffset + panelY, 473, 105);
        // fill width of the progress bar, capped at its full length
        long remaining = endTime;
        // A value above duration is taken as a clock time and turned into time left. A span stored
        // while active is used as it is.
        if(remaining > duration)
        {
            remaining -= TimeUtils.millis();
        }
        // For example, duration 60000 with 15000 left gives 386 - 96 = 290. A finished cycle
        // leaves a negative value, which makes the result exceed 386 before the cap.
        float barWidth = 386L - remaining * 386L / duration;
        if(barWidth > 386) barWidth = 386;
        // Even panels fill the bar rightward from baseX + 82. Odd panels fill it leftward from
        // baseX + 393, with the rectangle and cap positions swapped to match.
        if(index % 2 == 0)
        {
            ClipRegion.begin(batch);
            ClipRegion.addRect(baseX + 82, scrollOffset + panelY + 9, barWidth - 24, 48);
            ClipRegion.addCap(baseX + 82 + barWidth - 48, scrollOffset + panelY + 9, 48);
            ClipRegion.apply();
            // The water fill is drawn only when the panel is not active, whereas the strip is
            // drawn in every state.
            if(!isActive) batch.a(gameView.waterColor, baseX + 82, scrollOffset + panelY + 9,
                    barWidth, 48);
            gameView.strips[0].setPosition(baseX + 82, scrollOffset + panelY + 9);
            gameView.strips[0].drawStrip(batch);
            ClipRegion.end();
            SpriteText.draw(LocalizedStrings.locationNames[index], 0.4f,
                    baseX + 34, scrollOffset + panelY + 91, 0.0f,
                    isActive ? GameScreen.colorSilver : Color.WHITE);
            SpriteText.draw(getTimeText(), 0.4f,
                    baseX + 302, scrollOffset + panelY + 91, 94,
                    isActive ? GameScreen.colorSilver : (rewardReady ? Color.GOLD : Color.WHITE));
            SpriteText.draw(getRewardText(), 0.4f,
                    baseX + 113, scrollOffset + panelY + 43, 0.0f,
                    Color.WHITE);
        }
        else
        {
            ClipRegion.begin(batch);
            ClipRegion.addRect(baseX + 393 - barWidth + 24,
                    scrollOffset + panelY + 9,
                    barWidth - 24, 48);
            ClipRegion.addCap(baseX + 393 - barWidth,
                    scrollOffset + panelY + 9, 48);
            ClipRegion.apply();
            if(!isActive) batch.a(gameView.waterColor,
                    baseX + 393 - barWidth,
                    scrollOffset + panelY + 9,
                    barWidth, 48);
            gameView.strips[1].setPosition(baseX + 393 - barWidth, scrollOffset + panelY + 9);
            gameView.strips[1].drawStrip(batch);
            ClipRegion.end();
            SpriteText.draw(LocalizedStrings.locationNames[index], 0.4f,
                    baseX + 439, scrollOffset + panelY + 91, 1.0f,
                    isActive ? GameScreen.colorSilver : Color.WHITE);
            SpriteText.draw(getTimeText(), 0.4f,
                    baseX + 77, scrollOffset + panelY + 91, 94,
                    isActive ? GameScreen.colorSilver : (rewardReady ? Color.GOLD : Color.WHITE));
            SpriteText.draw(getRewardText(), 0.4f,
                    baseX + 360, scrollOffset + panelY + 43, 1.0f,
                    Color.WHITE);
        }
        if(isActive)
        {
            batch.a(gameView.game.board.runningIcon,
                    baseX + (index % 2 == 0 ? -26 : 367),
                    scrollOffset + panelY - 75.0f,
                    66, 66, 132, 132,
                    scale, scale, 0.0f);
        }
        else
        {
            if(rewardReady)
            {
                batch.a(gameView.game.bestIcon,
                        baseX + (index % 2 == 0 ? -25 : 338),
                        scrollOffset + panelY - 49,
                        82, 82, 164, 164,
                        scale, scale, gameView.spinAngle);
            }
            batch.a(gameView.game.moneyIcon,
                    baseX + (index % 2 == 0 ? 36 : 399),
                    scrollOffset + panelY + 14,
                    19, 19, 38, 38, scale,
                    scale, 0.0f);
        }
        batch.a(gameView.boardSprites[1],
                baseX + (index % 2 == 0 ? 457 : -5),
                scrollOffset + panelY + 27,
                21, 11);
    }
}
