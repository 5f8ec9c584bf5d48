/*
 * Exercises the Upgrade view and FisherBalance's price curve through GameHarness. openUpgrade
 * starts the game and opens the view from the bottom bar. Each row's button is then tapped at x
 * 600 and y 1060, 740 or 420 for rows 0, 1 and 2. Coins come from addCoins or from CoinEffects
 * still in flight. Bought levels live in upgrade.levels and are saved as space-separated numbers
 * under one preference key, which savedLevelsRestore writes before the start to preload them.
 */
package hooked.fisher.masters;

import static hooked.fisher.masters.GameHarness.saved;
import static org.junit.Assert.*;

import hooked.fisher.masters.effects.CoinEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Upgrade view and the price curve and saved levels they rest on. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    GameHarness h;

    /** Starts the game and opens the Upgrade view from the bottom bar's first button. */
    void openUpgrade() {
        h = GameHarness.started();
        h.bar(GameHarness.UPGRADE);
        assertEquals(GameScreen.Mode.Upgrade, h.game.mode);
    }

    // The first row's button buys a level at its curve price (a quarter on ship 0) and saves it;
    // coins still flying to the counter help pay, and the whole price is taken once they land.
    @Test
    public void buyUpgrade() {
        openUpgrade();
        h.game.board.addCoins(10);
        // A coin effect worth 990 is still flying when the tap comes. Together with the 10 already
        // counted it covers the 40 price, and once it lands 10 + 990 - 40 = 960 remain.
        h.game.board.coinEffects.add(new CoinEffect(540, 960, 990));
        h.frames(1);
        h.tap(600, 1060);
        // The level is bought at once, before the coins land.
        assertArrayEquals(new int[] {1, 0, 0}, h.game.upgrade.levels);
        h.frames(200);
        assertEquals(960, h.game.board.getCoins(), 0);
        assertEquals("1 0 0", saved("kIw7a1Ndx0"));
    }

    // Refused: without the money nothing is bought.
    @Test
    public void upgradeNeedsMoney() {
        openUpgrade();
        // Row 1 at level 0 costs 240, more than the 0 coins a fresh start has.
        h.tap(600, 740);
        assertArrayEquals(new int[] {0, 0, 0}, h.game.upgrade.levels);
        assertEquals(0, h.game.board.getCoins(), 0);
    }

    // With all three rows at the top level the dock button shows and leads to the map.
    @Test
    public void dockButtonOpensMap() {
        openUpgrade();
        h.game.board.addCoins(10000);
        // Three rounds over the three rows take each row from level 0 to 3, the maximum, and 10000
        // coins cover every purchase.
        for (int i = 0; i < 3; i++) {
            h.tap(600, 1060);
            h.tap(600, 740);
            h.tap(600, 420);
        }
        assertTrue(h.game.upgrade.isFullyUpgraded());
        // 40 frames let the dock button appear before the tap at (540, 274), and 80 more let the
        // change to the map finish.
        h.frames(40);
        h.tap(540, 274);
        h.frames(80);
        assertEquals(GameScreen.Mode.Map, h.game.mode);
    }

    // The price curve: base x step^(level+1) rounded down to tens, ship 0's first row cut to a
    // quarter at level 0, and 0 (nothing left) from the ship's level count on.
    @Test
    public void priceCurve() {
        h = GameHarness.started();
        assertEquals(3, FisherBalance.getMaxUpgradeLevel());
        // Arguments are row, then level. Row 0 at level 0 gives 40, a quarter of its curve price.
        // Row 0 at level 1 gives 250, and row 1 at level 0 gives 240. Level 3 equals the level
        // count, so the price is 0.
        assertEquals(40, FisherBalance.getUpgradeCost(0, 0), 0);
        assertEquals(250, FisherBalance.getUpgradeCost(0, 1), 0);
        assertEquals(240, FisherBalance.getUpgradeCost(1, 0), 0);
        assertEquals(0, FisherBalance.getUpgradeCost(2, 3), 0);
    }

    // kIw7a1Ndx0 restores the levels, and the next prices follow them; a maxed row
    // sells nothing more.
    @Test
    public void savedLevelsRestore() {
        GameHarness.save("kIw7a1Ndx0", "3 1 0");
        openUpgrade();
        assertArrayEquals(new int[] {3, 1, 0}, h.game.upgrade.levels);
        h.game.board.addCoins(10000);
        // Row 0 is already at 3, so its tap buys nothing. Row 1 goes from 1 to 2, and only its
        // price at level 1 is taken.
        h.tap(600, 1060);
        h.tap(600, 740);
        assertEquals(3, h.game.upgrade.levels[0]);
        assertEquals(2, h.game.upgrade.levels[1]);
        assertEquals(10000 - FisherBalance.getUpgradeCost(1, 1), h.game.board.getCoins(), 0);
        assertEquals("3 2 0", saved("kIw7a1Ndx0"));
    }
}
