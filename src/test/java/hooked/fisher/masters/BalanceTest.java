/*
 * Checks FisherBalance's fish values, rolls, number format and stored-balance override, along with
 * the offline income the board works out when the game starts. Each test writes preferences with
 * GameHarness.save before GameHarness.started, so the saved state is in place when the game
 * starts. The static FisherBalance methods are then called directly. Their results follow the
 * started game's upgrade levels, unlocked ship and board flags, which the tests change between
 * calls.
 */
package hooked.fisher.masters;

import static hooked.fisher.masters.GameHarness.saved;
import static org.junit.Assert.*;

import com.badlogic.gdx.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Offline earnings from the idle panels, and the balance table (FisherBalance) the game reads. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    GameHarness h;

    /** Fishers whose time ran out while the game was closed are summed into dialog 2; a running one adds nothing and the finished ones start again. */
    @Test
    public void offlineEarningsSumTheFinishedFishers() {
        // An end time an hour ahead, so the third fisher is still running at start and its saved
        // end must stay this exact value.
        long running = TimeUtils.millis() + 3600000;
        GameHarness.save("kT6nWahHa6", "13 1");
        GameHarness.save("fj8SnqG5dR", "0 0 2 0 0 0 0");
        GameHarness.save("jHa6E4avH0", "1 2 1 0 0 0 0 0 0");
        // End times: 1 ms for the first two fishers, long past, so both have finished; the running
        // time goes to the third.
        GameHarness.save("jAf5Bfi8Qe", "1 1 " + running + " 0 0 0 0 0 0");
        h = GameHarness.started();
        // 3900 for the first fisher at level 1 plus 45000 times 2 for the second at level 2; the
        // third, at level 1 but still running, adds nothing.
        assertEquals(3900 * 1 + 45000 * 2, h.game.board.offlineIncome, 0);
        assertEquals(2, h.dialog());
        String[] ends = saved("jAf5Bfi8Qe").split(" ");
        // A finished fisher starts a new run, so its saved end is now plus its duration; the 5000
        // ms delta covers the time spent starting the game.
        assertEquals(TimeUtils.millis() + FisherBalance.getDurationMs(0), Long.parseLong(ends[0]), 5000);
        assertEquals(TimeUtils.millis() + FisherBalance.getDurationMs(1), Long.parseLong(ends[1]), 5000);
        assertEquals(running, Long.parseLong(ends[2]));
    }

    /** A fish pays its ship row's price (low, middle, high by type % 3) plus the row's step per level of the ship's price upgrade; special catches are multiples of it. */
    @Test
    public void fishValueFollowsTheShipRow() {
        h = GameHarness.started();
        // On the first ship with no upgrades the three row prices are 5, 10 and 15.
        assertEquals(5, FisherBalance.computeValue(0), 0);
        assertEquals(10, FisherBalance.computeValue(1), 0);
        assertEquals(15, FisherBalance.computeValue(2), 0);
        assertEquals(5, FisherBalance.computeValue(100), 0);
        // 45 is three times the row's high price of 15.
        assertEquals(45, FisherBalance.computeValue(1000), 0);
        assertEquals(3, FisherBalance.computeValue(1001), 0);
        h.game.upgrade.levels[0] = 2;
        // Two levels of upgrade 0 add the row's step twice: 10 + 2 * 5 = 20.
        assertEquals(20, FisherBalance.computeValue(1), 0);
        h.game.board.unlockShip(1);
        // levels[0] is still 2, so these values for ship 1's row include two of that row's steps.
        assertEquals(50, FisherBalance.computeValue(1), 0);
        assertEquals(60, FisherBalance.computeValue(2), 0);
    }

    /** The boost adds 20% before rounding; x3 wins over x2; a suit adds its share of the value before them (100: +200%). */
    @Test
    public void modifiersMultiplyTheValue() {
        h = GameHarness.started();
        h.game.board.fishRainActive = true;
        // 5 * 1.2 = 6 before rounding.
        assertEquals(6, FisherBalance.computeValue(0), 0);
        h.game.board.fishRainActive = false;
        h.game.board.doubled = true;
        h.game.board.tripled = true;
        // With both flags set only x3 applies: 10 * 3 = 30, not 60.
        assertEquals(30, FisherBalance.computeValue(1), 0);
        h.game.items.unlock(100);
        // With x3 still on, 50 works out as 10 * (3 + 2).
        assertEquals(50, FisherBalance.computeValue(1), 0);
    }

    /** Rolls stay within the ship's low and high fish value; the rounded roll is 25 of them, down to tens. */
    @Test
    public void rollsStayInTheShipRange() {
        h = GameHarness.started();
        for (int i = 0; i < 200; i++) {
            double roll = FisherBalance.rollRandom();
            // A whole number between the first ship's low 5 and high 15.
            assertTrue(roll >= 5 && roll <= 15 && roll == Math.floor(roll));
            double rounded = FisherBalance.rollRoundedValue();
            // 25 * 5 = 125 and 25 * 15 = 375, rounded down to tens, give the bounds 120 and 370.
            assertTrue(rounded >= 120 && rounded <= 370 && rounded % 10 == 0);
        }
    }

    /** Below a million digits are grouped by threes; above, a scaled number with a suffix, and e-powers past the list. */
    @Test
    public void numberFormat() {
        assertEquals("999", FisherBalance.format(999));
        assertEquals("1 234", FisherBalance.format(1234));
        // The fraction is dropped before grouping.
        assertEquals("123 456", FisherBalance.format(123456.4));
        // 1234567 shows as 1.234, not 1.235, so the third decimal is cut off rather than rounded.
        assertEquals("1.234 MLN", FisherBalance.format(1234567));
        assertEquals("15.000 BLN", FisherBalance.format(1.5e10));
        // The second argument sets the number of decimals, so 1 gives "1.0".
        assertEquals("1.0 MLN", FisherBalance.formatNumber(1000000, 1));
        assertEquals("1.000 e1", FisherBalance.format(1e36));
    }

    /** k3Ga7Bw9Kq: a stored newer set ("version-row-row...", row i from part i) replaces the defaults at start; an older one sent later is ignored. */
    @Test
    public void storedBalanceOverridesTheDefaults() {
        GameHarness.save("k3Ga7Bw9Kq", "3-20 5 0 100 150 200 1.6 2600 3900 5-60 10 2000 1200 1300 1400 1.5 30000 45000 15");
        h = GameHarness.started();
        assertEquals(3, FisherBalance.version);
        // The first row part sets the middle price to 20 in place of the default 10.
        assertEquals(20, FisherBalance.computeValue(1), 0);
        // The ship price of 2000 comes from the second row part.
        assertEquals(2000, FisherBalance.shipPrice(), 0);
        // Version 2 is below the stored 3, so this set is dropped and the values checked next are
        // unchanged.
        FisherBalance.saveData("2-40 5 0 100 150 200 1.6 2600 3900 5");
        assertEquals(3, FisherBalance.version);
        assertEquals(20, FisherBalance.computeValue(1), 0);
    }
}
