/*
 * Each test saves preference values, starts the game, taps a board button at fixed coordinates and
 * checks which dialog id opened. It then taps a dialog button by its offset from the board's
 * corner and checks crystals, coins, boosts or the chest screen. Buttons that need an ad go
 * through watchAd. watchAd checks that the blocked ad leaves the dialog up and that the reported
 * finish pays the reward and closes it.
 */
package hooked.fisher.masters;

import static org.junit.Assert.*;

import hooked.fisher.masters.util.access.guard.AccessGuard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reward dialogs the fishing screen's buttons open (mission, gold chest,
 * barrel, boost box, timed chests, x2 info, shop chest info). Ad buttons stop at AccessGuard; the
 * reward comes in as the ad service's listener reports a finished ad.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogRewardTest {
    private GameHarness h;

    /** A returning player past the tutorial, with 100 crystals. */
    @Before
    public void setUp() {
        GameHarness.save("kT6nWahHa6", "13 1");
        GameHarness.save("fj8SnqG5dR", "0 100 0 0 0 0 0");
    }

    /**
     * Kept out of setUp so that each test's own saves, written after the shared ones, are in place
     * when the game starts.
     */
    private void start() {
        h = GameHarness.started();
    }

    /** Taps an ad button: AccessGuard stops the ad and the dialog stays; then the service reports the ad finished. */
    private void watchAd(float dx, float dy) {
        h.tapDialog(dx, dy);
        h.frames(20);
        assertFalse(AccessGuard.isAllowed());
        assertTrue(h.game.dialog.showing);
        h.finishAd();
        // 200 frames let the reward pay out and the dialog close.
        h.frames(200);
        assertFalse(h.game.dialog.showing);
    }

    /** Taps the button at x, y and checks that it opened the dialog. */
    private void open(float x, float y, int dialog) {
        h.tap(x, y);
        h.frames(20);
        assertEquals(dialog, h.dialog());
    }

    // On a ship with all three boosts, a tap on the mission button where it is drawn opens the done
    // mission and uses no boost; TAKE pays 5 crystals and starts the next stage.
    @Test
    public void missionTake() {
        GameHarness.save("fj8SnqG5dR", "0 100 3 0 0 0 0");
        // The same mission save as in missionAd, which leaves the mission done.
        GameHarness.save("kU3bAg6Qva", "1 100 100");
        start();
        b.c.a.v.a.b_2 button = h.game.board.missionButton;
        open(button.o() + button.n() / 2, button.p() + button.d() / 2, 100);
        for (int i = 0; i < 3; i++) assertEquals(1, h.game.board.boosts.getCount(i));
        h.tapDialog(299, 73);
        h.frames(200);
        assertFalse(h.game.dialog.showing);
        // 100 + 5 = 105 crystals.
        assertEquals(105, h.game.board.getCrystals());
        assertEquals(2, h.game.board.missionState.getStage());
    }

    // "+5" asks for an ad; the finished ad pays 10.
    @Test
    public void missionAd() {
        GameHarness.save("kU3bAg6Qva", "1 100 100");
        start();
        open(1000, 363, 100);
        watchAd(539, 73);
        // The ad doubles the mission's 5: 100 + 10 = 110.
        assertEquals(110, h.game.board.getCrystals());
    }

    // The gold chest opened for an ad pays the crystals it holds.
    @Test
    public void goldChestAd() {
        // The three saved values hold the gold chest's crystals, the barrel's coins and the box
        // boost, as the next tests show; here the chest holds 10.
        GameHarness.save("jGr7wGqv6H", "10 0.0 0");
        start();
        open(65, 1558, 101);
        watchAd(330, 73);
        assertEquals(110, h.game.board.getCrystals());
        assertFalse(h.game.board.chestIndicator.isActive());
    }

    // The second button throws the gold chest away.
    @Test
    public void goldChestRemove() {
        GameHarness.save("jGr7wGqv6H", "10 0.0 0");
        start();
        open(65, 1558, 101);
        h.tapDialog(575, 73);
        h.frames(200);
        assertFalse(h.game.dialog.showing);
        // The chest's crystals drop to 0 and nothing is paid, so the 100 crystals stay.
        assertEquals(0, h.game.board.runner.chestCrystals);
        assertEquals(100, h.game.board.getCrystals());
        assertFalse(h.game.board.chestIndicator.isActive());
    }

    // The boost box opened for an ad gives a boost charge.
    @Test
    public void boostBoxAd() {
        GameHarness.save("jGr7wGqv6H", "0 0.0 1");
        start();
        int charges = h.game.board.boosts.getCount(0);
        open(65, 1298, 103);
        watchAd(330, 73);
        assertEquals(charges + 1, h.game.board.boosts.getCount(0));
        // boxBoost returns to 0 once the charge is given.
        assertEquals(0, h.game.board.runner.boxBoost);
    }

    // TAKE pays the barrel's coins.
    @Test
    public void barrelTake() {
        GameHarness.save("jGr7wGqv6H", "0 500.0 0");
        start();
        open(65, 1428, 102);
        h.tapDialog(299, 73);
        h.frames(200);
        // Coins are doubles, so they are compared with a small delta.
        assertEquals(500, h.game.board.getCoins(), 0.001);
    }

    // X2 asks for an ad; the finished ad pays the barrel twice over.
    @Test
    public void barrelAd() {
        GameHarness.save("jGr7wGqv6H", "0 500.0 0");
        start();
        open(65, 1428, 102);
        watchAd(539, 73);
        // 500 * 2 = 1000.
        assertEquals(1000, h.game.board.getCoins(), 0.001);
    }

    // A ready timed chest opens for free and its slot empties.
    @Test
    public void timedChestReadyIsFree() {
        // Slot 1's ready time of 1 ms is long past, so the chest in that slot is ready; the button
        // at (65, 1168) belongs to that slot.
        GameHarness.save("iJde7vAq3L", "0 1 0");
        start();
        open(65, 1168, 104);
        h.tapDialog(299, 73);
        h.frames(20);
        assertTrue(h.game.chests.active);
        assertEquals(1, GameHarness.field(h.game.chests, "chestType"));
        assertEquals(0, h.game.chests.getReadyTime(1));
        assertEquals(100, h.game.board.getCrystals());
    }

    // A chest still locked costs crystals by the time left: (60 + 1) / 4 = 15 for an hour.
    @Test
    public void timedChestLockedCostsCrystals() {
        // The extra 30 s keeps the time left just above an hour while the game starts, so the cost
        // stays 15 and 100 - 15 = 85.
        GameHarness.save("iJde7vAq3L", "0 0 " + (System.currentTimeMillis() + 3600000L + 30000));
        start();
        open(65, 1038, 104);
        h.tapDialog(299, 73);
        h.frames(20);
        assertTrue(h.game.chests.active);
        assertEquals(2, GameHarness.field(h.game.chests, "chestType"));
        assertEquals(85, h.game.board.getCrystals());
    }

    // While x2 runs (saved in fj8SnqG5dR) the x2 button opens dialog 105, whose button opens the Shop.
    @Test
    public void x2InfoOpensShop() {
        // The fifth value is the x2 end time, 10 minutes ahead, which sets the doubled flag at
        // start.
        GameHarness.save("fj8SnqG5dR", "0 100 0 0 " + (System.currentTimeMillis() + 600000) + " 0 0");
        start();
        assertTrue(h.game.board.doubled);
        open(60, 1706, 105);
        h.tapDialog(378, 73);
        h.frames(20);
        assertFalse(h.game.dialog.showing);
        // The dialog's button switches the panel to the Shop and closes the dialog.
        assertEquals(GameScreen.Panel.Shop, h.game.panel);
    }

    // The Shop's info button opens dialog 108; BUY pays 90 crystals and opens the good chest.
    @Test
    public void shopChestInfoBuys() {
        start();
        h.bar(GameHarness.SHOP);
        open(395, 680, 108);
        h.tapDialog(301, 74);
        h.frames(20);
        assertTrue(h.game.chests.active);
        assertEquals(2, GameHarness.field(h.game.chests, "chestType"));
        // BUY costs 90 crystals: 100 - 90 = 10.
        assertEquals(10, h.game.board.getCrystals());
    }
}
