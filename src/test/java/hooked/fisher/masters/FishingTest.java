/*
 * Drives the fishing board through whole play scenarios and checks what it pays, records and
 * saves: the harness starts the game, frames advance it, and touches move the net or hit actors.
 * The static helpers catchFishInNet and haul are also used by HazardTest, and haul nets a fish
 * first when the net is empty, so any test can ask for a full haul without setting one up. Keys
 * written with GameHarness.save shape the player the game restores, so every save call must come
 * before start().
 */
package hooked.fisher.masters;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import hooked.fisher.masters.board.Fishing;
import hooked.fisher.masters.bonus.Fish;
import hooked.fisher.masters.bonus.Hook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The net's catch, the alien and drone deliveries, the staged mission, the rescue fight. */
@RunWith(RobolectricTestRunner.class)
public class FishingTest {
    /**
     * Rebuilt by start(); a test that calls start() twice, as lastMissionStageStaysDone does, gets
     * a new game that must restore from what the first one saved.
     */
    private GameHarness h;
    private Fishing board;

    private void start() {
        h = GameHarness.started();
        board = h.game.board;
    }

    /**
     * Reads the private int field type by reflection; the helpers below treat types 0 to 99 as
     * fish, so other hook items and negative types are left out.
     */
    static int type(Object item) {
        return (Integer) GameHarness.field(item, "type");
    }

    /**
     * Row 0 of the award panel's private slots grid; the tests read its first entry as the album
     * item a catch recorded, e.g. 1001 for the alien's fish.
     */
    static int[] awarded(GameHarness h) {
        return ((int[][]) GameHarness.field(h.game.award, "slots"))[0];
    }

    /** Drags the net onto the first fish that swims in and holds it there. */
    static Hook catchFishInNet(GameHarness h) {
        Fishing board = h.game.board;
        Hook fish = null;
        // Polls up to 3000 frames (about 48 s at 16 ms a frame) for a fish hook past x 60, which
        // leaves room for the net; the last matching hook of a frame wins.
        for (int i = 0; fish == null && i < 3000; i++) {
            h.frames(1);
            for (Hook hook : board.hooks) if (type(hook) >= 0 && type(hook) < 100 && hook.bounds.x > 60) fish = hook;
        }
        // Presses 60 to the right of the fish's left edge at its mid height.
        h.touch(MotionEvent.ACTION_DOWN, fish.bounds.x + 60, fish.bounds.y + fish.bounds.height / 2);
        // Keeps moving to the same point of the fish each frame, so the net follows it as it
        // swims, until the net holds something or 100 frames pass.
        for (int i = 0; i < 100 && board.hookedCount == 0; i++) {
            h.touch(MotionEvent.ACTION_MOVE, fish.bounds.x + 60, fish.bounds.y + fish.bounds.height / 2);
            h.frames(1);
        }
        // Fails the calling test if the net took nothing; the returned hook is the one aimed at,
        // which need not be the only thing the net holds.
        assertTrue(board.hookedCount > 0);
        return fish;
    }

    /** Drags the net up to the boat (netting a fish first if it is empty); returns the types of the items it held. */
    static java.util.List<Integer> haul(GameHarness h) {
        if (h.game.board.hookedCount == 0) catchFishInNet(h);
        java.util.List<Integer> types = new java.util.ArrayList<>();
        // Types are read from hooks flagged attached before the drag, so the list records what the
        // net held when the haul began.
        for (Hook hook : h.game.board.hooks) if ((Boolean) GameHarness.field(hook, "attached")) types.add(type(hook));
        // A drag from y 800 up to 1300 (y grows upward in virtual coordinates) pulls the net
        // toward the boat; the release starts reeling, which reelProgress above 0 shows two frames
        // later.
        h.touch(MotionEvent.ACTION_DOWN, 500, 800);
        h.touch(MotionEvent.ACTION_MOVE, 500, 1300);
        h.touch(MotionEvent.ACTION_UP, 500, 1300);
        h.frames(2);
        assertTrue(h.game.board.reelProgress > 0);
        // Waits up to 400 frames for reeling to end; reelProgress back at exactly 0 means the haul
        // has been delivered.
        for (int i = 0; i < 400 && h.game.board.reelProgress > 0; i++) h.frames(1);
        assertEquals(0, h.game.board.reelProgress, 0);
        return types;
    }

    // The net takes a fish; hauled into the boat it pays its FisherBalance value, goes to the album and counts for the mission.
    @Test
    public void netCatchesAndHaulPays() {
        // Mission stage 1 with 0 of 100 caught, the same "stage count target" form
        // missionOpensAndCountsFish expects back.
        GameHarness.save("kU3bAg6Qva", "1 0 100");
        start();
        java.util.List<Integer> types = haul(h);
        // The coins equal the summed computeValue of every type the net held, so a catch of two
        // fish must pay both; this relies on the new player starting with no coins.
        assertEquals(types.stream().mapToDouble(FisherBalance::computeValue).sum(), board.getCoins(), 0);
        assertEquals((int) types.get(0), awarded(h)[0]);
        // A counted catch moves the staged mission to state 1.
        assertEquals(1, board.missionState.getState());
    }

    // The alien flies over and drops its fish at the boat: half a small fish's value, album item 1001.
    @Test
    public void alienDeliversFish() {
        start();
        // Waits up to 6000 frames, until board.aliens.c is no longer 0, then 150 more for the
        // delivery to land.
        for (int i = 0; board.aliens.c == 0 && i < 6000; i++) h.frames(1);
        h.frames(150);
        // The expected amount is computed from item 1001, so the test follows FisherBalance's
        // values.
        assertEquals(FisherBalance.computeValue(1001), board.getCoins(), 0);
        assertEquals(1001, awarded(h)[0]);
    }

    // Drone 4 equipped in slot 3 flies in and drops a fish into the boat, which pays it.
    @Test
    public void droneDropsFish() {
        start();
        // selectSlot(4, 3) puts item 4 in body row 3, the drone the test's comment names.
        h.game.items.selectSlot(4, 3);
        // Up to 1000 frames, until board.fishes.c is no longer 0; the first entry's private
        // textureIndex is read before payment so the expected value and album entry can be
        // computed from it.
        for (int i = 0; board.fishes.c == 0 && i < 1000; i++) h.frames(1);
        Fish fish = board.fishes.get(0);
        int kind = (Integer) GameHarness.field(fish, "textureIndex");
        h.frames(150);
        assertEquals(0, board.fishes.c);
        assertEquals(FisherBalance.computeValue(kind), board.getCoins(), 0);
        assertEquals(kind, awarded(h)[0]);
    }

    // Past tutorial step 5 the first stage opens after 10 s and shows its button; a hauled fish counts and is saved.
    @Test
    public void missionOpensAndCountsFish() {
        // Past the tutorial; the mission starts at state -1, closed.
        GameHarness.save("kT6nWahHa6", "13 1");
        start();
        assertEquals(-1, board.missionState.getState());
        // 700 frames at 16 ms are 11.2 s, just past the 10 s the first stage waits before it opens
        // at state 0.
        h.frames(700);
        assertEquals(0, board.missionState.getState());
        assertTrue(board.missionButton.r());
        // Only types 0 to 99 count, so the expected save is stage 1 with that many of 100, e.g. "1
        // 2 100" for two fish.
        long fish = haul(h).stream().filter(type -> type >= 0 && type < 100).count();
        assertTrue(fish > 0);
        assertEquals("1 " + fish + " 100", GameHarness.saved("kU3bAg6Qva"));
    }

    // The last stage's reward leaves it done (-2) and hides the button, also after a restart.
    @Test
    public void lastMissionStageStaysDone() {
        GameHarness.save("kT6nWahHa6", "13 1");
        // Stage 6 with 25 of 25 caught, the last stage already complete.
        GameHarness.save("kU3bAg6Qva", "6 25 25");
        start();
        board.missionState.spawnResult(false);
        h.frames(5);
        assertEquals(-2, board.missionState.getState());
        // A second start() builds a new game from the saved values; stage 6 and state -2 must come
        // back from them, not from memory.
        start();
        h.frames(5);
        assertEquals(6, board.missionState.getStage());
        assertEquals(-2, board.missionState.getState());
        assertFalse(board.missionButton.r());
    }

    // SAVE on the map's rescue call starts the fight; taps on the boss beat it, free the fisher and open the boss chest.
    @Test
    public void bossFightRescues() {
        // 5000 money and 10 crystals on ship 1; fisher 0 at level 1, an event at map point 0 (the
        // other points -1) and every offer owned, so the map shows the rescue call at start.
        GameHarness.save("fj8SnqG5dR", "5000 10 1 0 0 0 1");
        GameHarness.save("jHa6E4avH0", "1 0 0 0 0 0 0 0 0");
        GameHarness.save("hiAw315Bfi", "0 -1 -1 -1 -1 -1 -1 -1 -1");
        GameHarness.save("kIe7qn2xpP", "1 1 1 1");
        start();
        h.bar(GameHarness.MAP);
        // The tap lands on point 0's panel, which with the event holds SAVE; 80 frames let the
        // switch to Fish mode finish.
        h.tap(338, 440);
        h.frames(80);
        assertEquals(GameScreen.Mode.Fish, h.game.mode);
        assertTrue(board.bossFight);
        assertEquals(0, board.bossPanel);
        // The boss starts at getBaseCapacity() health; the loop taps bossActor until the fight
        // ends or 100 taps are spent.
        assertEquals(FisherBalance.getBaseCapacity(), board.bossHealth);
        for (int i = 0; i < 100 && board.bossFight; i++) {
            h.tap(board.bossActor.o() + board.bossActor.n() / 2, board.bossActor.p() + board.bossActor.d() / 2);
        }
        assertFalse(board.bossFight);
        assertEquals(0, board.bossHealth);
        // Winning leaves one boss chest pending, opens the chest screen with chestType 5 and
        // closes the map's panel 0, so the rescue is over.
        assertEquals(1, board.pendingBossChest);
        assertTrue(h.game.chests.active);
        assertEquals(5, GameHarness.field(h.game.chests, "chestType"));
        assertFalse(h.game.map.isPanelActive(0));
    }
}
