/*
 * Plays the tutorial through GameHarness with simulated touches and frame steps. It checks
 * LearnBoard's step counter, whether its board is shown, and the step saved under a preference
 * key, read back with GameHarness.saved. Each test either starts fresh or saves a step and other
 * state before GameHarness.started, so the game loads them. Frame counts are chosen to carry the
 * game past timed transitions, such as a haul finishing or the warning's five-second hold.
 */
package hooked.fisher.masters;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Rectangle;

import hooked.fisher.masters.bonus.Hook;
import hooked.fisher.masters.bonus.LearnBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutorial (LearnBoard), its saved step and the hooks that move a player's steps on. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    GameHarness h;

    /** A new player's steps follow what the player does: fill the net, haul it, buy an upgrade, tap the treasure. */
    @Test
    public void newPlayerStepsFollowThePlayer() {
        h = GameHarness.started();
        LearnBoard steps = h.game.tutorial;
        assertEquals(0, steps.getStep());
        assertTrue(steps.isActive());
        // A press starts a drag. Each frame, the pointer moves to the centre of the first hook on
        // screen (x above 0, y above 200) that is not yet attached, until step 1 comes or 3000
        // frames pass.
        h.touch(MotionEvent.ACTION_DOWN, 540, 600);
        for (int i = 0; i < 3000 && steps.getStep() == 0; i++) {
            for (Hook hook : h.game.board.hooks) {
                Rectangle r = hook.bounds;
                // attached is private in Hook and read by reflection. Attached hooks are skipped,
                // so each move goes to a new one.
                if (r.x > 0 && r.y > 200 && !(boolean) GameHarness.field(hook, "attached")) { h.touch(MotionEvent.ACTION_MOVE, r.x + r.width / 2, r.y + r.height / 2); break; }
            }
            h.frames(1);
        }
        assertEquals(1, steps.getStep());
        // The first number of the saved pair is the step.
        assertEquals("1 0", GameHarness.saved("kT6nWahHa6"));
        // Moving to y 1240 and lifting there ends the drag. The 200 frames give the haul time to
        // finish before step 2 is checked.
        h.touch(MotionEvent.ACTION_MOVE, 540, 1240);
        h.frames(2);
        h.touch(MotionEvent.ACTION_UP, 540, 1240);
        h.frames(200);
        assertEquals(2, steps.getStep());

        h.bar(GameHarness.UPGRADE);
        // 1000 coins cover the first row's upgrade, which the tap at (600, 1060) buys; that
        // purchase moves the tutorial to step 3.
        h.game.board.addCoins(1000);
        h.tap(600, 1060);
        assertEquals(3, steps.getStep());
        assertTrue(steps.isActive());

        h.tap(GameHarness.UPGRADE, GameHarness.BAR);
        // The actor is private and read by reflection now, before the 900 frames run. Its
        // accessors then give the point that is tapped.
        b.c.a.v.a.b_2 runner = (b.c.a.v.a.b_2) GameHarness.field(h.game.board.runner, "actor");
        h.frames(900);
        h.tap(runner.o() + runner.n() / 2, runner.p() + runner.d() / 2);
        assertEquals(4, steps.getStep());
        assertEquals("4 0", GameHarness.saved("kT6nWahHa6"));
    }

    /** Steps 9-12: the first hazard a ship meets brings its warning, which hides itself after 5 s. */
    @Test
    public void hazardWarningHidesAfterFiveSeconds() {
        GameHarness.save("kT6nWahHa6", "9 0");
        // A second saved value sets up the state the hazard run needs. With step 9 saved, the
        // board starts hidden.
        GameHarness.save("fj8SnqG5dR", "0 0 2 0 0 0 0");
        h = GameHarness.started();
        LearnBoard steps = h.game.tutorial;
        assertFalse(steps.isActive());
        // Frames run one at a time, up to 2000, until the step leaves 9. The step must then be 10.
        for (int i = 0; i < 2000 && steps.getStep() == 9; i++) h.frames(1);
        assertEquals(10, steps.getStep());
        assertTrue(steps.isActive());
        // After 290 frames the warning is still shown, and by 320 it is gone, bracketing the
        // five-second hold from both sides.
        h.frames(290);
        assertTrue(steps.isActive());
        h.frames(30);
        assertFalse(steps.isActive());
    }

    /** Saved at step 4 (dress up), the board shows again at once after a restart. */
    @Test
    public void restartAtStepFourShowsTheBoard() {
        GameHarness.save("kT6nWahHa6", "4 0");
        h = GameHarness.started();
        assertEquals(4, h.game.tutorial.getStep());
        assertTrue(h.game.tutorial.isActive());
    }

    /** With the boat fully upgraded step 5 gives way to 6, "go to the map"; the map hides it and points at the first ship until it is bought. */
    @Test
    public void mapHintPointsAtTheFirstShip() {
        GameHarness.save("kT6nWahHa6", "5 0");
        GameHarness.save("fj8SnqG5dR", "2000 0 0 0 0 0 0");
        h = GameHarness.started();
        // Setting every level to the maximum makes the boat fully upgraded without any purchase,
        // so two frames are enough to move step 5 to 6.
        java.util.Arrays.fill(h.game.upgrade.levels, FisherBalance.getMaxUpgradeLevel());
        h.frames(2);
        assertEquals(6, h.game.tutorial.getStep());
        assertTrue(h.game.tutorial.isActive());
        h.bar(GameHarness.MAP);
        assertFalse(h.game.tutorial.isActive());
        assertEquals(0, h.game.tutorial.getCurrent());
        // getCurrent 0 means the hint points at the first ship. Tapping that ship and giving it 20
        // frames buys it, so the ship index becomes 1 and the current hint becomes -1.
        h.tap(774, 760);
        h.frames(20);
        assertEquals(1, h.game.board.shipIndex);
        assertEquals(-1, h.game.tutorial.getCurrent());
    }
}
