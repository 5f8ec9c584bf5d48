package hooked.fisher.masters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3-5: the frame loop, the back key, pause and exit. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    /** Job 3: a cloud save handed in from outside opens dialog 3 on the next frame. */
    @Test
    public void frameOpensThePendingCloudDialog() {
        GameHarness h = GameHarness.started();
        assertTrue(h.game.canShowAd);
        GameScreen.setPendingProgress("? ? ? ? ? ? ? ? ? ? ? ? ? ? ? ?");
        assertFalse(h.game.ads.showing);
        h.frames(1);
        assertTrue(h.game.ads.showing);
        assertEquals(3, GameHarness.field(h.game.ads, "dialogId"));
    }

    /** Job 4: back on the plain fishing screen asks whether to quit (dialog 107). */
    @Test
    public void backInFishModeAsksToQuit() {
        GameHarness h = GameHarness.started();
        h.activity.onBackPressed();
        assertTrue(h.game.ads.showing);
        assertEquals(107, GameHarness.field(h.game.ads, "dialogId"));
    }

    /** Back closes the dialog first, then the panel, then leaves another mode for Fish; dialog 3 stays. */
    @Test
    public void backClosesDialogThenPanelThenMode() {
        GameHarness h = GameHarness.started();
        h.tap(810, 75);
        h.frames(30);
        h.tap(823, 406);
        assertTrue(h.game.ads.showing);
        h.activity.onBackPressed();
        h.frames(20);
        assertFalse(h.game.ads.showing);
        assertEquals(GameScreen.Panel.Setup, h.game.panel);
        h.activity.onBackPressed();
        assertEquals(GameScreen.Panel.None, h.game.panel);
        h.tap(90, 75);
        assertEquals(GameScreen.Mode.Upgrade, h.game.mode);
        h.activity.onBackPressed();
        assertEquals(GameScreen.Mode.Fish, h.game.mode);
        GameScreen.setPendingProgress("?");
        h.frames(20);
        h.activity.onBackPressed();
        h.frames(20);
        assertTrue(h.game.ads.showing);
    }

    /** Before the start tap the back key does nothing. */
    @Test
    public void backBeforeTheStartTapIsIgnored() {
        GameHarness h = new GameHarness();
        h.frames(90);
        h.activity.onBackPressed();
        h.frames(2);
        assertFalse(h.game.ads.showing);
        assertNull(h.game.mode);
    }

    /** Job 5: pausing saves the board, so money survives closing and reopening the app. */
    @Test
    public void pauseSavesAndTheNextLaunchRestores() {
        GameHarness h = GameHarness.started();
        h.game.board.addCoins(500);
        h.controller.pause().stop().destroy();
        GameHarness next = GameHarness.started();
        assertEquals(500, next.game.board.getCoins(), 0);
    }

    /** A pause before the start tap saves nothing. */
    @Test
    public void pauseBeforeTheStartSavesNothing() {
        GameHarness h = new GameHarness();
        h.frames(90);
        h.controller.pause();
        assertEquals("", GameScreen.preferences.getString("fj8SnqG5dR", ""));
    }
}
