/*
 * Covers RewardTimer through a running game in three ways: the countdown into an offer, an offer
 * restored from preferences, and an offer ended by unlocking its suit. The restored state is
 * written under key h7gTba9U2B before the harness starts. Its value is the claim number followed
 * by the end time, encoded with FisherBalance.encodeTimestamp.
 */
package hooked.fisher.masters;

import static org.junit.Assert.*;

import com.badlogic.gdx.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hooked.fisher.masters.bonus.RewardTimer;
import hooked.fisher.masters.util.access.guard.AccessGuard;

/** The special-offer rotation (RewardTimer), its dialog, its 24 h window and its saved state. */
@RunWith(RobolectricTestRunner.class)
public class OfferTimerTest {
    private static final long DAY = 86400000L;

    /** Before start: a returning player's offer 2 (claim 3), ending at the given time. */
    private static void saveOffer(long end) {
        // Claim 3 shows up as rewardIndex 2 in the tests below.
        GameHarness.save("h7gTba9U2B", "3 " + FisherBalance.encodeTimestamp(end));
    }

    /** Past the countdown an offer whose suit is not owned opens for 24 h in dialog 4, and its two BUY buttons stop at AccessGuard. */
    @Test
    public void anOfferOpensAfterTheCountdown() {
        GameHarness h = GameHarness.started();
        RewardTimer offers = h.game.offerTimer;
        h.game.items.unlock(101); // the first offer's suit is owned, so the rotation skips it
        h.game.board.unlockShip(1); // offers start from the second ship
        h.frames(30);
        assertFalse(h.game.dialog.showing);
        // Polls in 100-frame steps, at most 41 × 100 = 4100 frames, and stops as soon as an offer
        // is set, so the countdown must end within that span.
        for (int i = 0; i < 41 && offers.rewardIndex == -1; i++) h.frames(100);
        assertEquals(2, offers.rewardIndex);
        // The 5000 ms delta allows for the frames that ran since the offer opened.
        assertEquals(TimeUtils.millis() + DAY, offers.getNextTime(), 5000);
        assertEquals(4, h.dialog());

        // Neither BUY tap gets past AccessGuard, so suit 102 stays locked and dialog 4 stays open.
        h.tapDialog(411, 627);
        h.tapDialog(300, 216);
        assertFalse(AccessGuard.isAllowed());
        assertFalse(h.game.items.isUnlocked(102));
        assertEquals(4, h.dialog());
    }

    @Test
    public void aSavedOfferIsRestoredAndEndsWhenItsDayIsOver() {
        // The end time is one second in the past, so the offer is restored already expired.
        saveOffer(TimeUtils.millis() - 1000);
        GameHarness h = new GameHarness();
        h.frames(90);
        assertEquals(2, h.game.offerTimer.rewardIndex);
        // After a centre tap and five frames, the expired offer is cleared: index -1 and next time
        // 0.
        h.tap(GameScreen.halfWidth, GameScreen.halfHeight);
        h.frames(5);
        assertEquals(-1, h.game.offerTimer.rewardIndex);
        assertEquals(0, h.game.offerTimer.getNextTime());
    }

    @Test
    public void buyingASuitEndsARunningOffer() {
        saveOffer(TimeUtils.millis() + DAY);
        GameHarness h = GameHarness.started();
        assertEquals(2, h.game.offerTimer.rewardIndex);
        // Unlocking suit 102, the running offer's suit, ends the offer at once, with no frames in
        // between.
        h.game.items.unlock(102);
        assertEquals(-1, h.game.offerTimer.rewardIndex);
        assertEquals(0, h.game.offerTimer.getNextTime());
    }
}
