/*
 * Drives cloud saving and loading through the games-services snapshot client, reading and writing
 * the saved game "fisher_save" directly to set up or check what the game stored. A cloud save is
 * one space-separated string of 16 parts, one per key in KEYS order, each in the encoded form that
 * FisherBalance.encodeSaved produces and decodeSaved reverses. Sign-in comes either from an
 * account given to GoogleSignIn before start, for the silent sign-in, or from answering the
 * request the first tap makes. signOut resets the services after each test so no account or save
 * carries over.
 */
package hooked.fisher.masters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.tasks.Task;

import hooked.fisher.masters.board.Fishing;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cloud save and restore, achievements and sign-in through the games services. */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {
    /**
     * The order of the parts in the cloud save; index 8 is kT6nWahHa6.
     */
    private static final String[] KEYS = {"mSj4Hfqu7A", "fj8SnqG5dR", "E8naHdq7Jw", "kIe7qn2xpP", "jHa6E4avH0",
            "gE3caFhq3D", "hFn4kq3Sco", "kUbe6qi8Gs", "kT6nWahHa6", "jGr7wGqv6H", "kU3bAg6Qva", "hiAw315Bfi",
            "kIw7a1Ndx0", "iJde7vAq3L", "jAf5Bfi8Qe", "Kd7hakO9qe"};

    private SharedPreferences prefs;
    private SnapshotsClient snapshots;

    @Before
    public void setUp() {
        // The test's own snapshot client, used to write the cloud save before the game looks or to
        // read what the game wrote.
        snapshots = Games.getSnapshotsClient(null, null);
        // The preferences named "fisher", read directly so the test sees the raw stored values
        // after a restore.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fisher", Context.MODE_PRIVATE);
    }

    @After
    public void signOut() {
        GameHarness.resetPlayServices(); // later tests start signed out, with no achievements or saved game
    }

    /** The contents of the saved game "fisher_save", as the games service holds them. */
    private String snapshot(GameHarness h) {
        // true creates fisher_save if it does not exist; two frames let the task complete before
        // getResult is read.
        Task<SnapshotsClient.DataOrConflict<Snapshot>> open = snapshots.open("fisher_save", true, 3);
        h.frames(2);
        try {
            return new String(open.getResult().getData().getSnapshotContents().readFully());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void saveSnapshot(GameHarness h, String data) {
        Task<SnapshotsClient.DataOrConflict<Snapshot>> open = snapshots.open("fisher_save", true, 3);
        h.frames(2);
        Snapshot snapshot = open.getResult().getData();
        // The written bytes reach the service only with commitAndClose, followed by two more
        // frames.
        snapshot.getSnapshotContents().writeBytes(data.getBytes());
        snapshots.commitAndClose(snapshot, null);
        h.frames(2);
    }

    /** A new player whose cloud holds the given save: the first tap asks to sign in, and after it the save opens dialog 3. */
    private GameHarness cloudSaveFound(String cloud) {
        // A new harness that is not yet started, so the snapshot is written before the 90 frames
        // of start-up.
        GameHarness h = new GameHarness();
        saveSnapshot(h, cloud);
        h.frames(90);
        h.tap(GameScreen.halfWidth, GameScreen.halfHeight);
        // RESULT_OK answers the sign-in request that the tap raised.
        h.signInResult(Activity.RESULT_OK);
        h.frames(10);
        assertEquals(3, h.dialog());
        return h;
    }

    // With the silent sign-in on resume, a returning player's first tap sends the 16 keys to the cloud.
    @Test
    public void returningPlayerSavesProgressToTheCloud() {
        GameHarness.save("kT6nWahHa6", "3 0");
        // An account set before start, so the sign-in on resume succeeds without a tap on a
        // sign-in request.
        GoogleSignIn.signedIn = new GoogleSignInAccount("player");

        GameHarness h = GameHarness.started();

        String[] parts = snapshot(h).split(" ");
        assertEquals(16, parts.length);
        // Each part must equal the locally stored, encoded value under the same key; the key is
        // the failure message.
        for (int i = 0; i < 16; i++) assertEquals(KEYS[i], GameScreen.preferences.getString(KEYS[i], "?"), parts[i]);
        // decodeSaved with the key name turns part 8 back into the plain "3 0" that was saved.
        assertEquals("3 0", FisherBalance.decodeSaved(parts[8], "kT6nWahHa6"));
    }

    // A new player signs in, the cloud save opens dialog 3, CONTINUE restores it, and it survives
    // the pause that the exit brings and the restart.
    @Test
    public void newPlayerRestoresTheCloudSaveAfterSigningIn() {
        String progress = FisherBalance.encodeSaved("777.0 5 2 0 0 0 0", "fj8SnqG5dR");
        String levels = FisherBalance.encodeSaved("3 1 0 0 0 0 0 0 0", "jHa6E4avH0");
        // Only parts 1 and 4 carry data; "?" fills the other 14 of the 16 places.
        GameHarness h = cloudSaveFound("? " + progress + " ? ? " + levels + " ? ? ? ? ? ? ? ? ? ? ?");

        h.tapDialog(440, 452); // CONTINUE
        // The pause comes before the stored values are read, so they must hold across it.
        h.controller.pause();

        // The restored value is stored in its encoded form.
        assertEquals(progress, prefs.getString("fj8SnqG5dR", null));
        // mSj4Hfqu7A had "?" in the cloud and kaG7qVbd6O is not among the 16 keys; neither is
        // stored after the restore.
        assertNull(prefs.getString("mSj4Hfqu7A", null));
        assertNull(prefs.getString("kaG7qVbd6O", null));
        // CONTINUE relaunches: AndroidLauncher is the next activity started and the current one
        // finishes.
        assertEquals(AndroidLauncher.class.getName(), h.nextStarted().getComponent().getClassName());
        assertTrue(h.activity.isFinishing());

        // A fresh start reads the restored values: 777 coins, 5 crystals, ship 2 and the first
        // fisher at level 3.
        Fishing board = GameHarness.started().game.board;
        assertEquals(777, board.getCoins(), 0);
        assertEquals(5, board.getCrystals());
        assertEquals(2, board.shipIndex);
        assertEquals(3, board.fisherLevels[0]);
    }

    // RESTART keeps the local progress and sends it to the cloud, in place of the save that was loaded.
    @Test
    public void keptLocalProgressReplacesTheLoadedCloudSave() {
        GameHarness h = cloudSaveFound("? " + FisherBalance.encodeSaved("777.0 5 2 0 0 0 0", "fj8SnqG5dR") + " ? ? ? ? ? ? ? ? ? ? ? ? ? ?");

        h.tapDialog(441, 298); // RESTART
        h.frames(10);

        // Part 1 in the cloud is now the local encoded progress, not the loaded 777-coin one.
        assertEquals(GameScreen.preferences.getString("fj8SnqG5dR", "?"), snapshot(h).split(" ")[1]);
    }

    // After the silent sign-in the first tap unlocks the achievement of every ship reached.
    @Test
    public void firstTapUnlocksTheShipAchievements() {
        GoogleSignIn.signedIn = new GoogleSignInAccount("player");

        GameHarness.started();

        // A new player has reached only the first ship, so the set holds a single id.
        assertEquals(java.util.Set.of("CgkIhJnMttMJEAIQAQ"), Games.getAchievementsClient(null, null).unlocked);
    }

    // A cancelled sign-in leaves the player signed out and loads nothing.
    @Test
    public void cancelledSignInLoadsNothing() {
        GameHarness h = GameHarness.started();

        // No account was set and the request is cancelled, so no cloud save is opened and no
        // dialog appears.
        h.signInResult(Activity.RESULT_CANCELED);
        h.frames(10);

        assertFalse(h.activity.isSignedIn());
        assertFalse(h.game.dialog.showing);
    }
}
