/*
 * Drives a started game by tapping the bottom bar and screen points through GameHarness. Each test
 * then checks GameScreen's mode and panel fields, the ripple count, or the intents the activity
 * started. The refused licence is seen as a store-page VIEW intent, which assertStorePageOpened
 * reads. Each test begins from a fresh harness whose recorded intents have been cleared.
 */
package hooked.fisher.masters;

import static hooked.fisher.masters.GameHarness.AWARD;
import static hooked.fisher.masters.GameHarness.BAR;
import static hooked.fisher.masters.GameHarness.MAP;
import static hooked.fisher.masters.GameHarness.SETUP;
import static hooked.fisher.masters.GameHarness.SHOP;
import static hooked.fisher.masters.GameHarness.UPGRADE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bottom bar's modes and panels, touch routing, the licence check (AccessGuard: PlatformTest). */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    GameHarness h;

    @Before
    public void start() {
        h = GameHarness.started();
        // Clearing here means nextStarted returns only intents caused by the test's own taps, not
        // those left over from startup.
        h.clearStarted();
    }

    /** Upgrade opens past the refused licence (store page), and its icon again returns to Fish. */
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
        // The MAP tap leaves the mode at Fish for now, because the switch waits for the splash.
        h.tap(MAP, BAR);
        assertEquals(GameScreen.Mode.Fish, h.game.mode);
        // This UPGRADE tap comes while the splash is still pending, so it is dropped, and after 60
        // frames the mode is Map, not Upgrade.
        h.tap(UPGRADE, BAR);
        h.frames(60);
        assertEquals(GameScreen.Mode.Map, h.game.mode);
        // Leaving Map also goes through the splash, so another 60 frames must pass before Fish
        // returns.
        h.tap(MAP, BAR);
        h.frames(60);
        assertEquals(GameScreen.Mode.Fish, h.game.mode);
    }

    /** A panel opens past the refused licence; the same icon, the close icon or an outside tap closes it. */
    @Test
    public void panelOpensAndCloses() {
        h.tap(SETUP, BAR);
        assertEquals(GameScreen.Panel.Setup, h.game.panel);
        assertStorePageOpened();
        h.tap(SETUP, BAR);
        assertEquals(GameScreen.Panel.None, h.game.panel);
        h.bar(SETUP);
        h.tap(922, 1160);
        assertEquals(GameScreen.Panel.None, h.game.panel);
        h.bar(SHOP);
        // SETUP tapped while Shop is open replaces the panel instead of closing it.
        h.tap(SETUP, BAR);
        assertEquals(GameScreen.Panel.Setup, h.game.panel);
        h.frames(30);
        // The 30 frames run before this tap at (540, 1400), and the assert after it shows the tap
        // closed the panel.
        h.tap(540, 1400);
        assertEquals(GameScreen.Panel.None, h.game.panel);
    }

    /** Touches go to the open panel (an Award swipe turns the page) and leave a ripple. */
    @Test
    public void touchesReachTheOpenPanel() {
        h.bar(AWARD);
        // Ripples are counted relative to this value, since startup may already have left some.
        int ripples = h.game.touchPoints.c;
        h.touch(MotionEvent.ACTION_DOWN, 800, 700);
        h.frames(1);
        assertEquals(ripples + 1, h.game.touchPoints.c);
        // DOWN at x 800 and then MOVE to x 400 on the same row is a 400-pixel leftward swipe,
        // which leaves the Award panel's private page field at 1.
        h.touch(MotionEvent.ACTION_MOVE, 400, 700);
        h.frames(1);
        h.touch(MotionEvent.ACTION_UP, 400, 700);
        h.frames(1);
        assertEquals(1, GameHarness.field(h.game.award, "page"));
        // The panel is still Award, so the swipe was routed into the panel and not treated as a
        // tap that closes it.
        assertEquals(GameScreen.Panel.Award, h.game.panel);
    }

    /**
     * Takes the oldest recorded intent; if no intent was started, getAction throws
     * NullPointerException rather than failing an assertion.
     */
    private void assertStorePageOpened() {
        Intent store = h.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=hooked.fisher.masters"));
    }
}
