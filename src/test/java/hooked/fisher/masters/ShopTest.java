/*
 * Opens the Shop panel on a started game and taps its buttons by coordinates. Tests check the
 * board's crystals, coins, boosts and flags, and whether chests are active. Wheel results are made
 * repeatable by seeding MathUtils.random before a spin, then running 220 frames for the wheel to
 * stop. The generator is reseeded from the clock after each test. buy hands a product id and a new
 * b.b.a.a.a.i to the activity's a method, without going through any button.
 */
package hooked.fisher.masters;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;

import hooked.fisher.masters.board.Fishing;
import hooked.fisher.masters.util.access.guard.AccessGuard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop panel's wheel, real-money offers, crystal chests and daily chest. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private GameHarness h;
    private Fishing board;

    @Before
    public void openShop() {
        h = GameHarness.started();
        board = h.game.board;
        h.bar(GameHarness.SHOP);
        assertEquals(GameScreen.Panel.Shop, h.game.panel);
    }

    @After
    public void reseed() {
        MathUtils.random.setSeed(System.nanoTime()); // the next tests roll as unseeded games do
    }

    private void buy(String productId) {
        h.activity.a(productId, new b.b.a.a.a.i());
    }

    /** The spin button asks for an ad; the finished ad spins, and the prize lands when the wheel stops. */
    @Test
    public void finishedAdSpinsTheWheel() {
        h.tap(544, 1168); // spinButton: the rewarded video stops at AccessGuard
        // Even after 220 frames there are no crystals, so the refused ad spun nothing.
        h.frames(220);
        assertFalse(AccessGuard.isAllowed());
        assertEquals(0, board.getCrystals());
        MathUtils.random.setSeed(11); // the roll of 15: 5 crystals
        h.finishAd();
        h.frames(220);
        assertEquals(5, board.getCrystals());
    }

    /** The buy button stops at AccessGuard (what a purchase billing reports grants: productGrants). */
    @Test
    public void purchaseStopsAtAccessGuard() {
        h.tap(310, 826); // buyButtons[0]: special_offer_suit_1
        h.frames(5);
        assertFalse(AccessGuard.isAllowed());
        assertFalse(h.game.items.isUnlocked(100));
    }

    /** A chest button pays its crystals and opens its chest; short of the price it does nothing. */
    @Test
    public void chestForCrystals() {
        // 89 crystals are one short of the first chest's 90, so that tap opens nothing. Adding 211
        // makes exactly 300 for the second chest, which leaves 0.
        board.addCrystals(89);
        h.frames(2);
        h.tap(296, 468); // chestButtons[0]: 90
        assertFalse(h.game.chests.active);
        board.addCrystals(211);
        h.frames(2);
        h.tap(558, 468); // chestButtons[1]: 300
        assertEquals(0, board.getCrystals());
        assertTrue(h.game.chests.active);
    }

    /** The daily chest waits 12 h, opens when ready, and starts the next 12 h. */
    @Test
    public void dailyChest() {
        h.tap(820, 825); // timeButton
        assertFalse(h.game.chests.active);
        // The spin-wait after finishSlot keeps the test independent of how close the ready time is
        // to now.
        h.game.chests.finishSlot(0);
        while (TimeUtils.millis() <= h.game.chests.getReadyTime(0)) Thread.onSpinWait(); // isReady wants the clock past that millisecond
        h.frames(2);
        h.tap(820, 825);
        assertTrue(h.game.chests.active);
        // The next wait is 12 h, which is 43,200,000 ms from now, within a 2 s delta.
        assertEquals(TimeUtils.millis() + 12 * 3600 * 1000L, h.game.chests.getReadyTime(0), 2000);
    }

    /** Each wheel prize, picked by its roll, is granted when the wheel stops. */
    @Test
    public void eachPrizeIsGranted() {
        // Three unlocked boosts let the Boost2 and Boost3 prizes land. Crystals add up across
        // spins: 1, then 1 + 5 = 6.
        board.unlockedBoosts = 3;
        spin(0);  // G1
        assertEquals(1, board.getCrystals());
        spin(11); // G5
        assertEquals(6, board.getCrystals());
        spin(15); // Boost2
        assertEquals(2, board.boosts.getCount(1));
        spin(14); // Boost3
        assertEquals(2, board.boosts.getCount(2));
        spin(1);  // X2
        assertTrue(board.doubled);
        spin(5);  // X3
        assertTrue(board.tripled);
        assertFalse(h.game.chests.active);
        // The Chest spin comes last, and the chests are checked as inactive just before it, so
        // only this prize can have opened them.
        spin(36); // Chest
        assertTrue(h.game.chests.active);
    }

    /**
     * Calls shop.spin directly, so no ad is involved, then runs 220 frames so the prize is granted
     * once the wheel stops.
     */
    private void spin(long seed) {
        MathUtils.random.setSeed(seed);
        h.game.shop.spin();
        h.frames(220);
    }

    /** What each product id grants when billing reports it; an unknown id grants nothing. */
    @Test
    public void productGrants() {
        double coins = board.getCoins();
        buy("gem_1");
        buy("gem_2");
        buy("gem_3");
        buy("special_offer_money_1");
        buy("gold_1");
        buy("special_offer_gold_1");
        buy("special_offer_boost_1");
        buy("special_offer_boost_2");
        buy("special_offer_suit_4");
        buy("sos_sale2");
        // The 90 frames let the grants from all ten ids land before the totals are read.
        h.frames(90);
        // The crystal total is 150 + 450 + 1200 + 1500 = 3300. Coins grow by twice getSum plus one
        // getTotalSum, and each of the three boost counts ends at 1 + 10 + 8 = 19.
        assertEquals(150 + 450 + 1200 + 1500, board.getCrystals());
        assertEquals(coins + 2 * FisherBalance.getSum() + FisherBalance.getTotalSum(), board.getCoins(), 0.001);
        for (int i = 0; i < 3; i++) assertEquals(1 + 10 + 8, board.boosts.getCount(i));
        assertTrue(h.game.items.isUnlocked(103));
        assertFalse(h.game.chests.active);
        // The chest offer is bought on its own after the check above, so only it can be what
        // activates the chests.
        buy("special_offer_chest_1");
        assertTrue(h.game.chests.active);
    }
}
