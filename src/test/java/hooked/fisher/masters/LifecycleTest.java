/*
 * Checks the game's frame loop and its answers to Android's lifecycle and back key: a pending
 * cloud save opens a dialog, back unwinds dialog, panel and mode in that order, and pause writes
 * the board so a fresh launch in the same test restores it. Games built without the start tap show
 * that neither back nor pause acts before it.
 */
package hooked.fisher.masters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hooked.fisher.masters.board.Fishing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frame loop, the back key, pause and exit. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    /** A cloud save handed in from outside opens dialog 3 on the next frame. */
    @Test
    public void frameOpensThePendingCloudDialog() {
        GameHarness h = GameHarness.started();
        assertTrue(h.game.canShowAd);
        GameScreen.setPendingProgress("? ? ? ? ? ? ? ? ? ? ? ? ? ? ? ?");
        // Setting the pending progress opens nothing by itself; the dialog comes with the next
        // frame.
        assertEquals(-1, h.dialog());
        h.frames(1);
        assertEquals(3, h.dialog());
    }

    /** Back closes the dialog first, then the panel, then leaves another mode for Fish; dialog 3 stays (Fish mode's quit dialog: DialogTest). */
    @Test
    public void backClosesDialogThenPanelThenMode() {
        GameHarness h = GameHarness.started();
        h.bar(GameHarness.SETUP);
        // Coordinates from SettingsTest; the tap opens a dialog over the Setup panel.
        h.tap(SettingsTest.TEAM, SettingsTest.ICONS);
        assertTrue(h.game.dialog.showing);
        h.activity.onBackPressed();
        h.frames(20);
        assertFalse(h.game.dialog.showing);
        assertEquals(GameScreen.Panel.Setup, h.game.panel);
        // No frames follow these presses: panel and mode change at once, unlike the dialog, which
        // needed 20 frames to close.
        h.activity.onBackPressed();
        assertEquals(GameScreen.Panel.None, h.game.panel);
        h.tap(GameHarness.UPGRADE, GameHarness.BAR);
        assertEquals(GameScreen.Mode.Upgrade, h.game.mode);
        h.activity.onBackPressed();
        assertEquals(GameScreen.Mode.Fish, h.game.mode);
        // With a pending progress, back in Fish mode leaves dialog 3 showing.
        GameScreen.setPendingProgress("?");
        h.frames(20);
        h.activity.onBackPressed();
        h.frames(20);
        assertTrue(h.game.dialog.showing);
    }

    /** Before the start tap the back key does nothing. */
    @Test
    public void backBeforeTheStartTapIsIgnored() {
        // Built without started(), so the start tap never comes and mode stays null.
        GameHarness h = new GameHarness();
        h.frames(90);
        h.activity.onBackPressed();
        h.frames(2);
        assertFalse(h.game.dialog.showing);
        assertNull(h.game.mode);
    }

    /**
     * Pausing saves the board, so it survives closing and reopening the app: fj8SnqG5dR (money, crystals,
     * ship, boss chest, x2 end), jHa6E4avH0 (fisher levels), kUbe6qi8Gs (marks) and hFn4kq3Sco (boosts).
     */
    @Test
    public void pauseSavesAndTheNextLaunchRestores() {
        GameHarness h = GameHarness.started();
        Fishing board = h.game.board;
        board.addCoins(1234.5);
        board.addCrystals(7);
        board.unlockShip(2);
        board.pendingBossChest = 1;
        board.activateDouble();
        // The double's end time is read after activateDouble, so the restore must keep it to the
        // millisecond.
        long x2 = board.doubleEndTime;
        board.fisherLevels[3] = 4;
        board.upgradeReady[1] = true;
        // The restored count of 6 means the fresh game already held one of boost 2.
        board.boosts.addCount(2, 5);
        // Ending the activity runs the pause that saves; the next started() reads the same
        // preferences.
        h.controller.pause().stop().destroy();
        board = GameHarness.started().game.board;
        assertEquals(1234.5, board.getCoins(), 0);
        assertEquals(7, board.getCrystals());
        assertEquals(2, board.shipIndex);
        assertEquals(1, board.pendingBossChest);
        assertEquals(x2, board.doubleEndTime);
        assertTrue(board.doubled);
        assertEquals(4, board.fisherLevels[3]);
        assertTrue(board.upgradeReady[1]);
        assertEquals(6, board.boosts.getCount(2));
    }

    /** A pause before the start tap saves nothing. */
    @Test
    public void pauseBeforeTheStartSavesNothing() {
        GameHarness h = new GameHarness();
        h.frames(90);
        h.controller.pause();
        // Nothing was written under fj8SnqG5dR, so the key reads back as the default.
        assertEquals("", GameScreen.preferences.getString("fj8SnqG5dR", ""));
    }
}
