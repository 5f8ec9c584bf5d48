package hooked.fisher.masters;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Rectangle;

import hooked.fisher.masters.board.PrizeBoard;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The album of caught species, its card rewards, its pages and its save key. */
@RunWith(RobolectricTestRunner.class)
public class AwardTest {
    /**
     * Used both as the preferences key and as the encoding key, so the expected album text matches
     * what the game stores.
     */
    private static final String KEY = "gE3caFhq3D";
    private GameHarness h;
    private PrizeBoard award;

    @Before
    public void start() {
        // Each test starts from a fresh started game and reads its award board directly.
        h = GameHarness.started();
        award = h.game.award;
    }

    /** Card i on its page: 3 by 3 cards of 244, 284 apart across and 289 down. */
    private void tapCard(int i) {
        // Column is i % 3 and row is i % 9 / 3, so card 4 is tapped at 539, 704, and card 9, the
        // first on page two, at the same point as card 0.
        h.tap(255 + (i % 3) * 284, 993 - (i % 9 / 3) * 289);
    }

    /** The saved album: species i in slot i for the first filled slots, flag 1 where claimed. */
    private static String album(int filled, int... claimed) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 44; i++) {
            if (i != 0) s.append("!");
            final int slot = i;
            boolean done = Arrays.stream(claimed).anyMatch(c -> c == slot);
            // Filled slots hold their own index and a claimed flag; empty slots hold -1 0.
            // album(1, 0) starts "0 1" followed by 43 empty slots.
            s.append(i < filled ? i + (done ? " 1" : " 0") : "-1 0");
        }
        return FisherBalance.encodeSaved(s.toString(), KEY);
    }

    private String saved() {
        return GameScreen.preferences.getString(KEY, "");
    }

    /** A caught species fills the next card; tapping the card pays a crystal and is saved. */
    @Test
    public void caughtSpeciesFillsCardThatPays() {
        // Starts a claimable card without catching a fish.
        award.awardItem(0); // as a catch hands it on (Hook.checkCatch)
        assertTrue(award.hasReward);
        h.bar(GameHarness.AWARD);
        assertEquals(GameScreen.Panel.Award, h.game.panel);
        tapCard(0);
        // Frames pass before the crystals are read, so any effect that credits later has time to
        // finish.
        h.frames(80);
        assertEquals(1, h.game.board.getCrystals());
        assertFalse(award.hasReward);
        // Slot 0 is now stored as claimed.
        assertEquals(album(1, 0), saved());
    }

    /** The album is saved under its key on every change and read back at load; a species counts once. */
    @Test
    public void albumSaveAndRestore() {
        award.awardItem(0);
        // The repeated species adds no card: the album still shows two filled slots.
        award.awardItem(0);
        award.awardItem(1);
        assertEquals(album(2), saved());
        // A new board built after the saves must read the album back from the preferences.
        PrizeBoard restored = new PrizeBoard(h.game, new Rectangle(0, 0, 893, 1033));
        // The restored cards are still unclaimed, so the reward is shown again.
        assertTrue(restored.hasReward);
        restored.awardItem(1);
        restored.awardItem(2);
        // Species 1 is again not added twice; only 2 fills slot 2.
        assertEquals(album(3), saved());
    }

    /** Opening shows the page of the first claimable card: card 9 of 9 (slot 8) is on the first page. */
    @Test
    public void opensOnPageOfFirstClaimableCard() {
        for (int i = 0; i < 9; i++) award.awardItem(i);
        h.bar(GameHarness.AWARD);
        // Claims cards 0 to 7, leaving slot 8 as the only claimable card.
        for (int i = 0; i < 8; i++) tapCard(i);
        h.bar(GameHarness.AWARD);
        // Two more presses of the award button leave the panel open anew, so its opening page is
        // chosen again.
        h.bar(GameHarness.AWARD);
        tapCard(8);
        h.frames(80);
        // Eight crystals from the earlier taps and one for slot 8.
        assertEquals(9, h.game.board.getCrystals());
        // Slot 9 is on page two, so the reopened panel must land there for tapCard(9) to hit it.
        award.awardItem(9);
        h.bar(GameHarness.AWARD);
        h.bar(GameHarness.AWARD);
        tapCard(9);
        h.frames(80);
        assertEquals(10, h.game.board.getCrystals());
    }

    /** A swipe of more than 250 turns to the next page, the left arrow back. */
    @Test
    public void swipeAndArrowTurnPages() {
        for (int i = 0; i < 10; i++) award.awardItem(i);
        h.bar(GameHarness.AWARD);
        // Pressed between cards, so the touch claims none.
        h.touch(MotionEvent.ACTION_DOWN, 681, 850); // between cards
        h.frames(2);
        // A move of 381 to the left, past the 250 threshold.
        h.touch(MotionEvent.ACTION_MOVE, 300, 850);
        h.frames(2);
        h.touch(MotionEvent.ACTION_UP, 300, 850);
        h.frames(2);
        tapCard(9);
        // Saved at the tap itself, without waiting frames, and only slot 9 is claimed, proving
        // page two was showing.
        assertEquals(album(10, 9), saved());
        h.tap(252, 207); // leftArrow
        tapCard(0);
        // Back on page one, the same spot now claims slot 0.
        assertEquals(album(10, 9, 0), saved());
    }
}
