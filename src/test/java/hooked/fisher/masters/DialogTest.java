/*
 * Covers the dialogs that open by themselves or from the map and the back button. Each test starts
 * the game from saved preferences or a signed-in state, checks the open dialog id, taps its
 * buttons and checks the state they change. offlineIncome is the shared setup for the
 * offline-income tests: a fisher with a level and a long-past end time makes dialog 2 appear at
 * start. restore resets the play services after every test.
 */
package hooked.fisher.masters;

import static org.junit.Assert.*;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.firebase.database.d;

import hooked.fisher.masters.util.access.guard.AccessGuard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dialogs of ships, fishers, offline income, the cloud save,
 * quitting, rating and the update message, and the outside-tap rule (special offer 4: OfferTimerTest;
 * team dialog 200: SettingsTest).
 * Buttons are tapped where BoardDialog draws them, as offsets from the open board's corner.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    /** Above every board and below the top 150 units: a tap here is outside any dialog. */
    private static final float OUT_X = 540, OUT_Y = 1760;
    /**
     * Update data written by updateMessageButtons to bring up dialog 300; restore sets its
     * "version" back to 1 and clears "en" after each test, so later starts see no newer version.
     */
    private final d update = com.google.firebase.database.f.c().a().a("update/android");

    @After
    public void restore() {
        GameHarness.resetPlayServices();
        update.a("version").setValue(1L);
        update.a("en").setValue(null);
    }

    /**
     * Reads the data URI of the next activity the game started, which is the store page that was
     * opened.
     */
    private static String storeUrl(GameHarness h) {
        return h.nextStarted().getDataString();
    }

    /**
     * finishAd reports the ad as finished; 200 frames let the reward pay out and the dialogs
     * close.
     */
    private static void adFinished(GameHarness h) {
        h.finishAd();
        h.frames(200);
    }

    // Buying the next ship on the map opens dialog 0; GO FISH closes it and unlocks the new ship's achievement.
    @Test
    public void newShipGoFishUnlocksItsAchievement() {
        // A signed-in account, so the achievement can be unlocked.
        GoogleSignIn.signedIn = new GoogleSignInAccount("player");
        GameHarness.save("kT6nWahHa6", "13 1");
        GameHarness.save("fj8SnqG5dR", "2000 0 0 0 0 0 0");
        GameHarness h = GameHarness.started();
        java.util.Arrays.fill(h.game.upgrade.levels, FisherBalance.getMaxUpgradeLevel());
        h.bar(GameHarness.MAP);
        h.tap(774, 760);
        h.frames(20);
        assertEquals(0, h.dialog());
        // The purchase alone has not unlocked the achievement; GO FISH does.
        assertFalse(Games.getAchievementsClient(null, null).unlocked.contains("CgkIhJnMttMJEAIQAg"));
        h.tapDialog(440, 283);
        h.frames(20);
        assertFalse(h.game.dialog.showing);
        assertTrue(Games.getAchievementsClient(null, null).unlocked.contains("CgkIhJnMttMJEAIQAg"));
    }

    // Hiring the second fisher on the map opens dialog 1; GO FISH closes it and highlights that fisher.
    @Test
    public void newFisherGoFishHighlightsIt() {
        GameHarness.save("fj8SnqG5dR", "50000 0 2 0 0 0 0");
        // First fisher at level 1; the second is not hired yet.
        GameHarness.save("jHa6E4avH0", "1 0 0 0 0 0 0 0 0");
        GameHarness h = GameHarness.started();
        h.bar(GameHarness.MAP);
        h.tap(716, 815);
        h.frames(20);
        assertEquals(1, h.dialog());
        h.tapDialog(441, 331);
        h.frames(20);
        assertFalse(h.game.dialog.showing);
        // The map's private highlightedFisher field is read by reflection.
        assertEquals(1, GameHarness.field(h.game.map, "highlightedFisher"));
    }

    // Back in Fish mode opens dialog 107; STAY closes it, QUIT ends the app.
    @Test
    public void quitDialogStaysOrQuits() {
        GameHarness h = GameHarness.started();
        h.activity.onBackPressed();
        h.frames(20);
        assertEquals(107, h.dialog());
        // STAY at (299, 73) closes the dialog and leaves the activity running.
        h.tapDialog(299, 73);
        h.frames(20);
        assertFalse(h.game.dialog.showing);
        assertFalse(h.activity.isFinishing());

        h.activity.onBackPressed();
        h.frames(20);
        // QUIT at (509, 73) finishes the activity at once, with no frames run.
        h.tapDialog(509, 73);
        assertTrue(h.activity.isFinishing());
    }

    // Fishers that finished while the game was closed open dialog 2; GO FISH pays the income once.
    @Test
    public void offlineIncomeGoFishPaysOnce() {
        GameHarness h = offlineIncome();
        double income = h.game.board.offlineIncome;
        h.tapDialog(441, 298);
        h.frames(200);
        assertFalse(h.game.dialog.showing);
        // Coins equal one income, not two.
        assertEquals(income, h.game.board.getCoins(), 0.001);
    }

    // DOUBLE pays once and asks for an ad, which AccessGuard stops; a finished ad closes the dialog, paying again.
    @Test
    public void offlineIncomeDoubleWithAd() {
        GameHarness h = offlineIncome();
        double income = h.game.board.offlineIncome;
        h.tapDialog(440, 452);
        h.frames(200);
        assertFalse(AccessGuard.isAllowed());
        assertTrue(h.game.dialog.showing);
        // DOUBLE pays the first share at once, before the ad.
        assertEquals(income, h.game.board.getCoins(), 0.001);

        adFinished(h);
        assertFalse(h.game.dialog.showing);
        // The finished ad pays the second share: 2 * income.
        assertEquals(2 * income, h.game.board.getCoins(), 0.001);
    }

    // Once dialog 2 is closed, a later x2 ad (which closes the dialogs) pays no offline income again.
    @Test
    public void offlineIncomeIsNotPaidAgainByAnX2Ad() {
        GameHarness h = offlineIncome();
        double income = h.game.board.offlineIncome;
        h.tapDialog(441, 298);
        h.frames(200);
        // The x2 button at (60, 1706) asks for its ad; the finished ad must turn on x2 without
        // paying the offline income a second time.
        h.tap(60, 1706);
        adFinished(h);
        assertTrue(h.game.board.doubled);
        assertEquals(income, h.game.board.getCoins(), 0.001);
    }

    // A boss chest left from the last session waits for the offline income; after GO FISH its cards
    // and TAKE work, and then the fishing screen takes touches again.
    @Test
    public void offlineIncomeThenTheBossChest() {
        // Written before offlineIncome's own saves, which leave this key alone.
        GameHarness.save("fj8SnqG5dR", "0 0 0 1 0 0 0");
        GameHarness h = offlineIncome();
        // The boss chest waits while dialog 2 is showing.
        assertFalse(h.game.chests.active);
        h.tapDialog(441, 298);
        h.frames(30);
        assertTrue(h.game.chests.active);
        ChestTest.rollAll(h, 8);
        ChestTest.take(h);
        assertFalse(h.game.chests.active);
        assertEquals(0, h.game.board.pendingBossChest);
        // The MAP tap changing the mode shows that touches reach the fishing screen again.
        h.bar(GameHarness.MAP);
        assertEquals(GameScreen.Mode.Map, h.game.mode);
    }

    private static GameHarness offlineIncome() {
        GameHarness.save("kT6nWahHa6", "13 1");
        GameHarness.save("jHa6E4avH0", "1 0 0 0 0 0 0 0 0");
        // The first fisher's run ended at 1 ms, so it counts as finished long ago.
        GameHarness.save("jAf5Bfi8Qe", "1 0 0 0 0 0 0 0 0");
        GameHarness h = GameHarness.started();
        assertEquals(2, h.dialog());
        assertTrue(h.game.board.offlineIncome > 0);
        return h;
    }

    // A cloud save found opens dialog 3, which an outside tap leaves open; RESTART keeps the local progress.
    @Test
    public void cloudSaveFoundRestartKeepsLocalProgress() {
        GameHarness h = GameHarness.started();
        String local = GameScreen.preferences.getString("fj8SnqG5dR", null);
        // A progress string of 16 parts handed to the game as loaded progress; the next frames
        // open dialog 3.
        GameScreen.setPendingProgress("a b c d e f g h i j k l m n o p");
        h.frames(20);
        h.tap(OUT_X, OUT_Y);
        h.frames(20);
        assertEquals(3, h.dialog());

        h.tapDialog(441, 298);
        h.frames(20);
        assertFalse(h.game.dialog.showing);
        assertFalse(h.activity.isFinishing());
        // RESTART leaves the local progress as it was.
        assertEquals(local, GameScreen.preferences.getString("fj8SnqG5dR", null));
    }

    // The first tap opens the store page and the dialog holds against an outside tap; the second gives a drone card.
    @Test
    public void rateUsGivesADroneCardOnTheSecondTap() {
        GameHarness h = GameHarness.started();
        h.game.dialog.showDialog(109);
        h.frames(20);
        // Clears earlier starts so that storeUrl reads the page this tap opens.
        h.clearStarted();
        h.tapDialog(299, 73);
        assertEquals("https://play.google.com/store/apps/details?id=hooked.fisher.masters", storeUrl(h));
        h.tap(OUT_X, OUT_Y);
        h.frames(20);
        assertEquals(109, h.dialog());

        // The drone card is item 0, slot 3.
        int cards = h.game.items.getAmount(0, 3);
        h.tapDialog(299, 73);
        h.frames(20);
        assertFalse(h.game.dialog.showing);
        assertEquals(cards + 1, h.game.items.getAmount(0, 3));
    }

    // A newer version in the database opens dialog 300; UPDATE and DOWNLOAD open store pages, ✕ closes.
    @Test
    public void updateMessageButtons() {
        // Version 2 is above the 1 that restore writes back, so the game shows the message.
        update.a("version").setValue(2L);
        update.a("en/title").setValue("Title");
        update.a("en/text").setValue("Text");
        GameHarness h = GameHarness.started();
        h.frames(20);
        assertEquals(300, h.dialog());
        assertEquals("Title", h.game.messageTitle);
        h.clearStarted();
        h.tapDialog(414, 661);
        assertEquals("https://play.google.com/store/apps/details?id=hooked.fisher.masters", storeUrl(h));
        // Only the store prefix of this link is checked, not the id after it.
        h.tapDialog(414, 98);
        assertTrue(storeUrl(h).startsWith("https://play.google.com/store/apps/details?id="));
        // Both links leave dialog 300 open.
        assertEquals(300, h.dialog());
        // ✕ at (807, 1075) closes the dialog.
        h.tapDialog(807, 1075);
        h.frames(20);
        assertFalse(h.game.dialog.showing);
    }
}
