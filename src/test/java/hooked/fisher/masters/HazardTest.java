/*
 * Checks what hazards, gulls, bonus runners and boosts do to the fishing board for a returning
 * player past the tutorial with every offer owned. The @Config line instruments libGDX's utils
 * package so TimeUtils follows Robolectric's device clock, letting later() move time for the stun,
 * slow, shield and boost timers. Hazards are either met in play, as the bomb test steers the net
 * into them, or built directly and run one frame at a time by hit(), which places them and the net
 * so they meet.
 */
package hooked.fisher.masters;

import static hooked.fisher.masters.GameHarness.saved;
import static org.junit.Assert.*;

import android.view.MotionEvent;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

import hooked.fisher.masters.board.Fishing;
import hooked.fisher.masters.bonus.GullAttack;
import hooked.fisher.masters.bonus.Hazard;
import hooked.fisher.masters.bonus.Hook;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Hazards, the gull attack, the bonus runners and the boosts, for a player past the tutorial. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.badlogic.gdx.utils")
public class HazardTest {
    private GameHarness h;
    private Fishing board;

    /** Past the tutorial, rate asked, every offer owned (so no offer dialog comes up). */
    @Before
    public void setUp() {
        // Both saves run before every test, ahead of start(int), which builds the game that reads
        // them.
        GameHarness.save("kT6nWahHa6", "13 1");
        GameHarness.save("kIe7qn2xpP", "1 1 1 1");
    }

    private void start(int ship) {
        // ship is the third number of fj8SnqG5dR; the board's hazard mix follows it, so
        // bombBlowsTheNet uses 2 and hitsAndShield uses 8, where hazard() must find types 0 to 9.
        GameHarness.save("fj8SnqG5dR", "1000 0 " + ship + " 0 0 0 1");
        h = GameHarness.started();
        board = h.game.board;
    }

    /** A hazard as the board builds them, of a type from..to. */
    private Hazard hazard(int from, int to) {
        while (true) {
            // Builds hazards until one of the wanted type comes up, since the type is set inside
            // the constructor.
            Hazard hazard = new Hazard(board);
            int type = (Integer) GameHarness.field(hazard, "type");
            if (type >= from && type <= to) return hazard;
        }
    }

    /** One frame of the hazard with the net on its middle. */
    static void hit(Hazard hazard) {
        Vector2 net = new Vector2();
        // x is fixed at 300 and the net put far to the left at -10000, so the first update cannot
        // touch it.
        hazard.bounds.x = 300;
        net.x = -10000;
        // A first frame away from the net settles the hazard's height (bombs take it from their walker).
        hazard.updateAndDraw(new com.badlogic.gdx.graphics.g2d.n(), 0, net);
        // The net is then set on the hazard's middle, using the height the first frame settled.
        net.x = 300 + hazard.bounds.width / 2;
        net.y = hazard.bounds.y + hazard.bounds.height / 2;
        hazard.updateAndDraw(new com.badlogic.gdx.graphics.g2d.n(), 0, net);
    }

    // On ship 2 every hazard is a bomb; the net driven into it is blown and drops its fish (the net
    // may take other fish in the same frame, so the dropped fish is watched, not the count).
    @Test
    public void bombBlowsTheNet() {
        start(2);
        Hook fish = FishingTest.catchFishInNet(h);
        // Up to 6000 frames; each frame the net is moved onto every hazard inside the box x 60 to
        // 900, y 300 to 1000, until the netted fish is flagged released.
        for (int i = 0; i < 6000 && !(Boolean) GameHarness.field(fish, "released"); i++) {
            for (Hazard bomb : board.hazards) {
                if (bomb.bounds.x > 60 && bomb.bounds.x < 900 && bomb.bounds.y > 300 && bomb.bounds.y < 1000) {
                    h.touch(MotionEvent.ACTION_MOVE, bomb.bounds.x + bomb.bounds.width / 2, bomb.bounds.y + bomb.bounds.height / 2);
                }
            }
            h.frames(1);
        }
        assertTrue((Boolean) GameHarness.field(fish, "released"));
        assertFalse((Boolean) GameHarness.field(fish, "attached"));
    }

    // Bombs blow the net, barrels stun it and batteries slow it for 5 s; under the shield (boost 2) they only burst.
    @Test
    public void hitsAndShield() {
        start(8);
        hit(hazard(0, 4));
        // Types 0 to 4 are bombs, 5 to 7 barrels and 8 to 9 batteries, as the test's comment pairs
        // them.
        assertTrue(board.bombHitPending);
        hit(hazard(5, 7));
        // Stun and slow end 5 s after the hit by the game's clock; 100 ms of slack covers the time
        // between the hit and the check.
        assertEquals(TimeUtils.millis() + 5000, board.stunUntil, 100);
        hit(hazard(8, 9));
        assertEquals(TimeUtils.millis() + 5000, board.slowUntil, 100);
        // Six seconds later both timers are over and the pending bomb is cleared.
        h.later(Duration.ofSeconds(6));
        assertFalse(board.bombHitPending);
        assertEquals(0, board.stunTime, 0);
        // (1005, 635) is the shield's button, boost 2; one frame lets it take effect.
        h.tap(1005, 635);
        h.frames(1);
        assertTrue(board.shieldActive);
        Hazard bomb = hazard(0, 4);
        hit(bomb);
        hit(hazard(5, 7));
        hit(hazard(8, 9));
        // Under the shield the bomb is marked done while none of the three effects is set: the
        // timers stay in the past.
        assertTrue((Boolean) GameHarness.field(bomb, "done"));
        assertFalse(board.bombHitPending);
        assertTrue(board.stunUntil < TimeUtils.millis());
        assertTrue(board.slowUntil < TimeUtils.millis());
    }

    // A gull dives at the boat and takes the capped value; a tap chases it off for coins and counts for gull stage 2.
    @Test
    public void gullTakesMoneyTapPays() {
        // Gull stage 2 with 0 of 5, so the chase counts and moves the mission state to 1.
        GameHarness.save("kU3bAg6Qva", "2 0 5");
        start(1);
        // Up to 2000 frames, until board.enemies.c is no longer 0; the gull is then the first
        // entry.
        for (int i = 0; board.enemies.c == 0 && i < 2000; i++) h.frames(1);
        GullAttack gull = board.enemies.get(0);
        // The expected loss is the capped value taken from the 1000 the save gave, computed before
        // the dive.
        double left = 1000 - FisherBalance.getCappedValue();
        for (int i = 0; i < 600 && board.getCoins() == 1000; i++) h.frames(1);
        assertEquals(left, board.getCoins(), 0);
        h.tap(gull.getHitArea().o() + 80, gull.getHitArea().p() + 50);
        assertEquals(0, board.enemies.c);
        assertEquals(1, board.missionState.getState());
        // The reward is read from the first coin effect while it flies; 150 frames later it has
        // landed on the coins.
        double coins = board.coinEffects.get(0).getAmount();
        assertTrue(coins > 0);
        h.frames(150);
        assertEquals(left + coins, board.getCoins(), 0);
    }

    // A runner swims along the bottom; the barrel (runner 2) tapped fills the barrel indicator with money, saved under jGr7wGqv6H.
    @Test
    public void runnerBarrelFillsIndicator() {
        start(2);
        // The runner's actor is private in board.runner and read by reflection.
        b.c.a.v.a.b_2 runner = (b.c.a.v.a.b_2) GameHarness.field(board.runner, "actor");
        // Up to 60000 frames, until runner.o() is between 0 and 600 while bonusIndex is 2, the
        // barrel.
        for (int i = 0; i < 60000; i++) {
            h.frames(1);
            if (runner.o() > 0 && runner.o() < 600 && (Integer) GameHarness.field(board.runner, "bonusIndex") == 2) break;
        }
        h.tap(runner.o() + runner.n() / 2, runner.p() + runner.d() / 2);
        // The tap resets runner.o() to virtualWidth + 50.
        assertEquals(GameScreen.virtualWidth + 50, runner.o(), 0);
        assertTrue(board.runner.barrelMoney > 0);
        assertTrue(board.barrelIndicator.isActive());
        // The barrel money is saved as the middle of three numbers, between two zeros.
        assertEquals("0 " + board.runner.barrelMoney + " 0", saved("jGr7wGqv6H"));
    }

    // A boost button spends a charge (saved under hFn4kq3Sco) and runs the boost for 20 s; meanwhile, or with no charge, taps do nothing.
    @Test
    public void boostSpendsChargeAndCoolsDown() {
        start(1);
        // (1005, 505) is boost 0's button, the magnet; the one charge is spent and hFn4kq3Sco
        // saved as "0 1 1".
        h.tap(1005, 505);
        h.frames(1);
        assertEquals(0, board.boosts.getCount(0));
        assertTrue(board.magnetActive);
        assertEquals("0 1 1", saved("hFn4kq3Sco"));
        // A charge is added so the next tap can be refused only by the running boost, not by an
        // empty count.
        board.boosts.addCount(0, 1);
        h.tap(1005, 505);
        assertEquals(1, board.boosts.getCount(0));
        // After 20 s the magnet ends; the next tap spends the charge, and 20 s later a tap with no
        // charge spends nothing.
        h.later(Duration.ofSeconds(20));
        assertFalse(board.magnetActive);
        h.tap(1005, 505);
        h.later(Duration.ofSeconds(20));
        h.tap(1005, 505);
        assertEquals(0, board.boosts.getCount(0));
        // With nothing spent after the last boost ended, no cooldown runs.
        assertFalse(board.boosts.isCoolingDown(0));
    }
}
