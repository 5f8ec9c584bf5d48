/*
 * Exercises the map mode and the FisherBalance rules behind it: buying ships, hiring and levelling
 * fishers, the idle timer's payout, rescue events, scrolling and the board's money. start() writes
 * a returning player's money, crystals, ship and first fisher level before the game starts, and
 * the instrumented libGDX utils let later() move TimeUtils with the device clock, so timers can
 * run out. Taps use fixed virtual coordinates of map buttons, so they depend on the map's layout
 * when it opens.
 */
package hooked.fisher.masters;

import static hooked.fisher.masters.GameHarness.saved;
import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.badlogic.gdx.utils.TimeUtils;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The map (ships, fishers, rescue events, going fishing) and the rules they rest on:
 * prices, the idle timer, the map's saved keys and the board's money. Runs with the game's clock
 * on the device clock, so time can pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.badlogic.gdx.utils")
public class MapTest {
    /**
     * Eight -1 entries follow the first: no event at points 1 to 8 of hiAw315Bfi.
     */
    static final String NONE = " -1 -1 -1 -1 -1 -1 -1 -1";
    GameHarness h;

    /** Starts a player on ship (money 5000, 10 crystals) whose first fisher has level fisher. */
    void start(int ship, int fisher) {
        // Money 5000, crystals 10, then the ship; the zeros after it leave the other fields at
        // their start.
        GameHarness.save("fj8SnqG5dR", "5000 10 " + ship + " 0 0 0 0");
        GameHarness.save("jHa6E4avH0", fisher + " 0 0 0 0 0 0 0 0");
        h = GameHarness.started();
    }

    /** Opens the map from the bottom bar and waits out the splash. */
    void openMap() {
        h.bar(GameHarness.MAP);
        assertEquals(GameScreen.Mode.Map, h.game.mode);
    }

    // With every upgrade at the top and the price in hand, the ship button buys ship 1.
    @Test
    public void buyShip() {
        h = GameHarness.started();
        // Every upgrade at the top level lets the ship sell; 2000 coins cover the 1300 price,
        // leaving 700.
        Arrays.fill(h.game.upgrade.levels, FisherBalance.getMaxUpgradeLevel());
        h.game.board.addCoins(2000);
        openMap();
        h.tap(774, 760);
        assertEquals(1, h.game.board.shipIndex);
        assertEquals(700, h.game.board.getCoins(), 0);
        assertEquals(0, h.dialog());
        // Buying a ship resets the upgrade levels to 0 and saves the new money and ship.
        assertArrayEquals(new int[] {0, 0, 0}, h.game.upgrade.levels);
        assertTrue(saved("fj8SnqG5dR").startsWith("700.0 0 1 "));
    }

    // Refused: the next point sells no ship before the upgrades are done.
    @Test
    public void shipNeedsUpgrades() {
        h = GameHarness.started();
        h.game.board.addCoins(2000);
        openMap();
        // The price is in hand but the upgrades are at 0, so the tap is refused and nothing is
        // paid.
        h.tap(440, 768);
        assertEquals(0, h.game.board.shipIndex);
        assertEquals(2000, h.game.board.getCoins(), 0);
    }

    // The hire button by point 0 hires its fisher, shows dialog 1 and starts the timer.
    @Test
    public void hireFisher() {
        start(1, 0);
        openMap();
        // The hire button of point 0; its 2600 leaves 2400 of the 5000.
        h.tap(220, 340);
        assertEquals(1, h.game.board.fisherLevels[0]);
        assertEquals(5000 - 2600, h.game.board.getCoins(), 0);
        assertEquals(1, h.dialog());
        assertEquals("1 0 0 0 0 0 0 0 0", saved("jHa6E4avH0"));
        // The first number under jAf5Bfi8Qe is the timer's end, which lies in the future after
        // hiring.
        assertTrue(Long.parseLong(saved("jAf5Bfi8Qe").split(" ")[0]) > TimeUtils.millis());
    }

    // The idle panel: a tap while the timer runs buys a level for level x 5 crystals; once the
    // timer is out a tap pays profit x level and starts it again.
    @Test
    public void idleTimerPays() {
        // A timer 60 s ahead, saved before start so the map opens with it running.
        GameHarness.save("jAf5Bfi8Qe", (TimeUtils.millis() + 60000) + " 0 0 0 0 0 0 0 0");
        start(1, 1);
        openMap();
        // Level 1 to 2 costs 1 x 5 crystals, leaving 5 of 10.
        h.tap(338, 440);
        assertEquals(2, h.game.board.fisherLevels[0]);
        assertEquals(5, h.game.board.getCrystals());
        // 61 s later the timer is out; the tap pays profit x level, 3900 x 2 = 7800, and 120
        // frames let the coins land.
        h.later(Duration.ofSeconds(61));
        assertTrue(h.game.map.hasFinishedPanel());
        h.tap(338, 440);
        h.frames(120);
        assertEquals(5000 + 2 * 3900, h.game.board.getCoins(), 0);
        assertFalse(h.game.map.hasFinishedPanel());
    }

    // After 5-10 minutes a hired fisher calls for help (saved); SAVE starts the boss fight (FishingTest).
    @Test
    public void rescueEvent() {
        start(1, 1);
        openMap();
        // 10 minutes and 1 second passes the longest gap of 5 to 10 minutes, so an event must have
        // come by then.
        h.later(Duration.ofMinutes(10).plusSeconds(1));
        assertTrue(h.game.map.isPanelActive(0));
        assertEquals("0" + NONE, saved("hiAw315Bfi"));
        assertEquals("2 0 0 0 0 0 0 0 0", saved("Kd7hakO9qe"));
    }

    // The map's keys restore: an event (hiAw315Bfi) and the cooldowns (Kd7hakO9qe); the timers
    // (jAf5Bfi8Qe) in BalanceTest's offline earnings.
    @Test
    public void savedMapRestores() {
        GameHarness.save("hiAw315Bfi", "-1 0 -1 -1 -1 -1 -1 -1 -1");
        GameHarness.save("Kd7hakO9qe", "0 2 0 0 0 0 0 0 0");
        start(2, 1);
        // Point 1 holds the saved event (its 0), so findEventPanel returns 1.
        assertEquals(1, h.game.map.findEventPanel());
        assertArrayEquals(new int[] {0, 2, 0, 0, 0, 0, 0, 0, 0}, (int[]) GameHarness.field(h.game.map, "cooldowns"));
    }

    // A tap on an unlocked point goes fishing.
    @Test
    public void goFishing() {
        h = GameHarness.started();
        openMap();
        // (585, 294) is a point a new player has unlocked; 80 frames cover the switch to Fish
        // mode.
        h.tap(585, 294);
        h.frames(80);
        assertEquals(GameScreen.Mode.Fish, h.game.mode);
    }

    // The map's scroll: a drag moves the map by the finger's travel; the fling runs on and stops
    // at the map's end.
    @Test
    public void dragAndFling() {
        start(4, 0);
        openMap();
        h.touch(MotionEvent.ACTION_DOWN, 900, 1500);
        h.frames(2);
        // A drag of 600 downward, from y 1500 to 900, moves scrollY to -600, within 1 of the
        // finger's travel.
        h.touch(MotionEvent.ACTION_MOVE, 900, 900);
        h.frames(2);
        assertEquals(-600f, (float) GameHarness.field(h.game.map, "scrollY"), 1);
        h.touch(MotionEvent.ACTION_UP, 900, 900);
        // After release the fling runs through 120 frames and ends pinned at exactly -maxScroll.
        h.frames(120);
        assertEquals(-h.game.map.maxScroll, (float) GameHarness.field(h.game.map, "scrollY"), 0);
    }

    // Prices and times on ship 0: ship 1 costs 1300, the first fisher 2600, a fisher level
    // level x 5 crystals; profit is 3900 x level every 5 minutes; events come 5-10 minutes apart.
    @Test
    public void balanceRules() {
        h = GameHarness.started();
        assertEquals(1300, FisherBalance.shipPrice(), 0);
        assertEquals(2600, FisherBalance.fisherPrice(0, 0), 0);
        // 15 is level 3 x 5 crystals; fisherIncome(0, 2) is 3900 x 2 = 7800.
        assertEquals(15, FisherBalance.fisherPrice(0, 3), 0);
        assertEquals(7800, FisherBalance.fisherIncome(0, 2), 0);
        // 300000 ms are the 5 minutes between payouts; the next event lies 300000 to 600000 ms
        // away.
        assertEquals(300000, FisherBalance.getDurationMs(0));
        long wait = FisherBalance.nextEventTime() - TimeUtils.millis();
        assertTrue(wait >= 300000 && wait <= 600000);
    }

    // The board's money: restored from fj8SnqG5dR with crystals and ship, saved back; a loss shown on the
    // board, as a gull's, takes at most what there is.
    @Test
    public void moneyRestoresAndALossStopsAtZero() {
        start(2, 0);
        assertEquals(5000, h.game.board.getCoins(), 0);
        assertEquals(10, h.game.board.getCrystals());
        assertEquals(2, h.game.board.shipIndex);
        // With true a loss takes at most what there is: 5000 - 6000 stops at 0, and 0.0 is saved.
        h.game.board.addCoins(-6000, true);
        assertEquals(0, h.game.board.getCoins(), 0);
        assertTrue(saved("fj8SnqG5dR").startsWith("0.0 10 2 "));
        // Without the flag a price can take money below zero, to -40; the flagged loss after it
        // then takes nothing, since there is nothing left.
        h.game.board.addCoins(-40); // a price, paid with coins in flight
        h.game.board.addCoins(-500, true);
        assertEquals(-40, h.game.board.getCoins(), 0);
    }
}
