/*
 * Launches the game under Robolectric through GameHarness and checks what happens up to the first
 * tap. It covers the layout built at launch, the virtual screen and preferences set on the first
 * frame, taps that are ignored while loading, and the first accepted tap entering Fish mode.
 * Sign-in is judged from the actions of the intents the harness records as started, which
 * startedActions collects. The last test runs a second launch after the first is destroyed, so the
 * second launch meets the saved tutorial step and not a fresh player.
 */
package hooked.fisher.masters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game starts as the README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The intro loads everything, and the first tap starts a new player in Fish mode. */
    @Test
    public void startsAndTapsPastTheIntro() {
        GameHarness h = GameHarness.started();
        h.frames(60);
        assertEquals(GameScreen.Mode.Fish, h.game.mode);
        assertEquals(GameScreen.Panel.None, h.game.panel);
        assertNotNull(h.game.settings);
        assertEquals(0, h.game.tutorial.getStep());
        // A new player's first tap asks for the cloud save: sign-in comes first.
        assertTrue(startedActions(h).contains(SIGN_IN));
    }

    /** OnCreate lays the game view under a hidden banner; the first frame sizes the virtual screen. */
    @Test
    public void launchBuildsTheViewAndHidesTheBanner() {
        GameScreen.virtualWidth = GameScreen.virtualHeight = 0; // as an earlier test's game left them, they would hide a launch that sets none
        GameScreen.preferences = null;
        GameHarness h = new GameHarness();
        // The game view's parent is the layout built at launch, and child 1 is cast to AdView, so
        // the banner must stay at index 1 of that layout or this cast fails.
        ViewGroup layout = (ViewGroup) h.view.getParent();
        AdView banner = (AdView) layout.getChildAt(1);
        assertEquals(View.GONE, banner.getVisibility());
        // One frame is enough to size the virtual screen to 1080 by 1920 and load preferences. The
        // mode stays null because no start tap has come.
        h.frames(1);
        assertEquals(1080, GameScreen.virtualWidth);
        assertEquals(1920, GameScreen.virtualHeight);
        assertNotNull(GameScreen.preferences);
        assertNull(h.game.mode);
    }

    /** Taps before the loading bar is full are not the start tap. */
    @Test
    public void tapDuringLoadingDoesNotStart() {
        GameHarness h = new GameHarness();
        h.frames(30);
        // This tap at the screen centre comes after only 30 frames, and five more frames still
        // leave the mode null.
        h.tap(540, 960);
        h.frames(5);
        assertNull(h.game.mode);
        // After 95 frames in all, the same tap is accepted and switches to Fish mode at once,
        // without a further frame.
        h.frames(60);
        h.tap(540, 960);
        assertEquals(GameScreen.Mode.Fish, h.game.mode);
    }

    /** A returning player (saved tutorial step) is not asked to sign in at the start. */
    @Test
    public void returningPlayerStartsWithoutSignIn() {
        GameHarness first = GameHarness.started();
        // clearStarted drops the intents the first run started, so its sign-in request cannot be
        // counted as the second run's.
        first.controller.pause().stop().destroy();
        first.clearStarted();
        GameHarness h = GameHarness.started();
        assertEquals(GameScreen.Mode.Fish, h.game.mode);
        assertEquals(0, h.game.tutorial.getStep());
        assertFalse(startedActions(h).contains(SIGN_IN));
    }

    static final String SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    static List<String> startedActions(GameHarness h) {
        List<String> actions = new ArrayList<>();
        // Reads intents until nextStarted gives null and keeps only their actions, so callers
        // compare action strings and not whole intents.
        for (Intent i; (i = h.nextStarted()) != null; ) actions.add(i.getAction());
        return actions;
    }
}
