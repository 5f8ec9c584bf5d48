/*
 * Builds the game as a player would, lets it run two more seconds (120 frames) and prints its
 * mode, panel, dialog, money, crystals and one-based ship number; it asserts nothing, so it passes
 * whatever the game shows.
 */
package hooked.fisher.masters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric and prints what it shows; not a test.
 * Run: mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        GameHarness h = GameHarness.started();
        h.frames(120);
        GameScreen game = h.game;
        System.out.println("mode: " + game.mode + ", panel: " + game.panel
                + ", dialog: " + (game.dialog.showing ? "open" : "none")
                + ", money: " + FisherBalance.format(game.board.getCoins())
                + ", crystals: " + game.board.getCrystals()
                + ", ship: " + (game.board.shipIndex + 1));
    }
}
