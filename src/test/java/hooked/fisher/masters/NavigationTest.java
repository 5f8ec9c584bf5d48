package hooked.fisher.masters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import hooked.fisher.masters.engine.core.util.LicenseCheck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 6-9: the bottom bar's modes and panels, touch routing, the licence and access checks. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    // Bottom bar icons, 180 apart: Upgrade, Map, Shop, Award, Setup, Inventory.
    static final float BAR = 75, UPGRADE = 90, MAP = 270, SHOP = 450, AWARD = 630, SETUP = 810;
    GameHarness h;

    @Before
    public void start() {
        h = GameHarness.started();
        h.clearStarted();
    }

    /** Job 6 and 9: Upgrade opens past the refused licence (store page), and its icon again returns to Fish. */
    @Test
    public void upgradeIconSwitchesModeAfterTheLicenceRefusal() {
        h.tap(UPGRADE, BAR);
        assertEquals(GameScreen.Mode.Upgrade, h.game.mode);
        assertStorePageOpened();
        h.tap(UPGRADE, BAR);
        assertEquals(GameScreen.Mode.Fish, h.game.mode);
    }

    /** The map switch waits for the splash to cover the screen; requests meanwhile are dropped. */
    @Test
    public void mapWaitsForTheSplash() {
        h.tap(MAP, BAR);
        assertEquals(GameScreen.Mode.Fish, h.game.mode);
        h.tap(UPGRADE, BAR);
        h.frames(60);
        assertEquals(GameScreen.Mode.Map, h.game.mode);
        h.tap(MAP, BAR);
        h.frames(60);
        assertEquals(GameScreen.Mode.Fish, h.game.mode);
    }

    /** Job 7: a panel opens past the refused licence; the same icon, the close icon or an outside tap closes it. */
    @Test
    public void panelOpensAndCloses() {
        h.tap(SETUP, BAR);
        assertEquals(GameScreen.Panel.Setup, h.game.panel);
        assertStorePageOpened();
        h.tap(SETUP, BAR);
        assertEquals(GameScreen.Panel.None, h.game.panel);
        h.tap(SETUP, BAR);
        h.frames(30);
        h.tap(922, 1160);
        assertEquals(GameScreen.Panel.None, h.game.panel);
        h.tap(SHOP, BAR);
        h.frames(30);
        h.tap(SETUP, BAR);
        assertEquals(GameScreen.Panel.Setup, h.game.panel);
        h.frames(30);
        h.tap(540, 1400);
        assertEquals(GameScreen.Panel.None, h.game.panel);
    }

    /** Job 8: touches go to the open panel (an Award swipe turns the page) and leave a ripple. */
    @Test
    public void touchesReachTheOpenPanel() {
        h.tap(AWARD, BAR);
        h.frames(30);
        int ripples = h.game.touchPoints.c;
        h.touch(MotionEvent.ACTION_DOWN, 800, 700);
        h.frames(1);
        assertEquals(ripples + 1, h.game.touchPoints.c);
        h.touch(MotionEvent.ACTION_MOVE, 400, 700);
        h.frames(1);
        h.touch(MotionEvent.ACTION_UP, 400, 700);
        h.frames(1);
        assertEquals(1, GameHarness.field(h.game.award, "page"));
        assertEquals(GameScreen.Panel.Award, h.game.panel);
    }

    /** Job 9: the x2 rewarded video stops at AccessGuard: no ad, no reward, input stays with the game. */
    @Test
    public void rewardedVideoStopsAtAccessGuard() {
        assertEquals("X", LicenseCheck.getStatus());
        h.tap(60, 1706);
        h.frames(10);
        assertFalse(h.game.board.doubled);
        assertSame(h.game.screen, b.c.a.g.d.a());
    }

    private void assertStorePageOpened() {
        Intent store = shadowOf(h.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=hooked.fisher.masters"));
    }
}
