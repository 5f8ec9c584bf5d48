/*
 * Drives the chest screen with taps at fixed screen points and frame steps, then checks what
 * reached the inventory, the board's effect lists and the boost counts. rollAll and take are
 * static so DialogTest can reuse them on the boss chest that opens after the offline income. The
 * slot-timer test compares ready times in milliseconds against TimeUtils.millis, allowing 5 s.
 */
package hooked.fisher.masters;

import static org.junit.Assert.*;

import com.badlogic.gdx.utils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hooked.fisher.masters.bonus.ChestScreen;
import hooked.fisher.masters.effects.GemEffect;
import hooked.fisher.masters.util.access.guard.AccessGuard;

/** Opening a chest card by card, TAKE and DOUBLE, and the chest slot timers. */
@RunWith(RobolectricTestRunner.class)
public class ChestTest {
    private GameHarness h;
    private ChestScreen chest;

    @Before
    public void setUp() {
        h = GameHarness.started();
        chest = h.game.chests;
    }

    /** Taps the chest until every card has flown to its place. */
    static void rollAll(GameHarness h, int cards) {
        // One tap per card; the 40 frames between taps let each flight end before the next card is
        // sent.
        for (int i = 0; i < cards; i++) {
            h.tap(540, 900);
            h.frames(40);
        }
    }

    /**
     * Counts every card held across item ids 0 to 4 and slots 0 to 3.
     */
    private int inventoryCards() {
        int sum = 0;
        for (int id = 0; id < 5; id++) for (int slot = 0; slot < 4; slot++) sum += h.game.items.getAmount(id, slot);
        return sum;
    }

    /**
     * Taps TAKE at (540, 303) and runs 5 frames for the screen to react.
     */
    static void take(GameHarness h) {
        h.tap(540, 303);
        h.frames(5);
    }

    @Test
    public void itemChestCardsGoToTheInventory() {
        chest.open(2); // good chest: 4 cards
        rollAll(h, 4);
        assertEquals(4, inventoryCards());
        take(h);
        assertFalse(chest.active);
        assertEquals(4, h.game.board.itemEffects.c);
    }

    /** TAKE, shown as the last card starts to fly, collects that card too. */
    @Test
    public void takeDuringTheLastFlightKeepsTheCard() {
        chest.open(2);
        rollAll(h, 3);
        h.tap(540, 900); // the last card starts its half-second flight
        // TAKE comes before any frames run, while the last card is still flying.
        take(h);
        assertFalse(chest.active);
        assertEquals(4, inventoryCards());
        assertEquals(4, h.game.board.itemEffects.c);
    }

    @Test
    public void dailyChestTakePays() {
        chest.open(0); // first ship: 5 coin and 3 gem cards
        rollAll(h, 8);
        take(h);
        assertFalse(chest.active);
        int gems = 0;
        // Gem amounts are random, so the expected crystal total is summed from the gem effects
        // before they pay out.
        for (GemEffect gem : h.game.board.gemEffects) gems += gem.getAmount();
        // 90 frames let the coin and gem effects reach the board's counters.
        h.frames(90);
        assertEquals(5 * FisherBalance.getSpecialValue(), h.game.board.getCoins(), 0);
        assertEquals(gems, h.game.board.getCrystals());
        // Each of the 3 gem cards holds 2 to 4 gems.
        assertTrue(gems >= 3 * 2 && gems <= 3 * 4);
    }

    /** DOUBLE asks for an ad, which AccessGuard stops; the finished ad pays each card twice. */
    @Test
    public void doubleWithAdPaysEachCardTwice() {
        h.game.board.unlockShip(1); // from ship 2 the daily chest holds a boost
        chest.open(0);
        rollAll(h, 8);
        h.tap(540, 461); // DOUBLE
        h.frames(10);
        assertFalse(AccessGuard.isAllowed());
        assertTrue(chest.active);
        h.finishAd();
        assertFalse(chest.active);
        assertEquals(10, h.game.board.coinEffects.c);
        assertEquals(4, h.game.board.gemEffects.c);
        // Coin effects come in pairs: entries i and i + 1 are the two payments of one card and
        // must match.
        for (int i = 0; i < 10; i += 2) assertEquals(h.game.board.coinEffects.get(i).getAmount(), h.game.board.coinEffects.get(i + 1).getAmount(), 0);
        int boosts = 0;
        for (int i = 0; i < 3; i++) boosts += h.game.board.boosts.getCount(i);
        // The boost card, paid twice, adds 2 on top of the 3 counted across the three boost kinds.
        assertEquals(3 + 2, boosts);
    }

    @Test
    public void slotTimersRunAndAreRestored() {
        long now = TimeUtils.millis();
        assertFalse(chest.isReady(0)); // the daily slot starts its 12 h on the first run
        // 720 minutes is 12 h.
        assertEquals(now + 720 * 60000L, chest.getReadyTime(0), 5000);
        chest.startCooldown(2);
        // Slot 2's cooldown is 360 minutes, 6 h.
        assertEquals(now + 360 * 60000L, chest.getReadyTime(2), 5000);
        chest.finishSlot(1);
        while (TimeUtils.millis() <= chest.getReadyTime(1)) Thread.onSpinWait(); // isReady wants the clock past that millisecond
        h.frames(2);
        assertTrue(chest.isReady(1));
        // A new ChestScreen built from the same game reads back the ready times this one saved, so
        // all three slots must match.
        ChestScreen restored = new ChestScreen(h.game);
        for (int slot = 0; slot < 3; slot++) assertEquals(chest.getReadyTime(slot), restored.getReadyTime(slot));
        // resetSlot sets the slot's ready time to 0.
        chest.resetSlot(2);
        assertEquals(0, chest.getReadyTime(2));
    }
}
