/*
 * Stands in for the device around the game: builds the launcher activity under Robolectric,
 * advances the main looper in 16 ms steps to run frames, and turns virtual touch coordinates into
 * MotionEvents on the game view. Static helpers reach the game's preferences through
 * FisherBalance's encoding and read private fields by reflection, so tests can set up a returning
 * player and inspect state the game keeps hidden. Saves must be written before a harness is built,
 * since the game restores from them as it starts.
 */
package hooked.fisher.masters;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.unity3d.ads.UnityAds;

import java.time.Duration;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the host's part for the tests and the start command: builds AndroidLauncher under
 * Robolectric, runs the game's frames on the main looper and sends touches through the game view.
 * Touches take virtual coordinates (1920 high, y up), as the game's own code uses them.
 */
public class GameHarness {
    /** The bottom bar's icons (at y BAR), 180 apart. */
    public static final float BAR = 75, UPGRADE = 90, MAP = 270, SHOP = 450, AWARD = 630, SETUP = 810, INVENTORY = 990;

    /**
     * Kept so a test can drive the activity's lifecycle itself, e.g. pause().stop().destroy() to
     * end a session.
     */
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final GameScreen game;
    public final View view;

    public GameHarness() {
        // setup() runs the activity through create, start and resume, so the screen exists once
        // the constructor returns.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        game = activity.screen;
        // The game view is the first child of the content frame's first child; every touch is sent
        // there.
        view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    /** Starts the game and taps past the intro, as a player does. */
    public static GameHarness started() {
        GameHarness h = new GameHarness();
        // 90 frames (about 1.4 s) take the intro to where it accepts a tap, and 30 more let the
        // tap's effect settle.
        h.frames(90);
        h.tap(GameScreen.halfWidth, GameScreen.halfHeight);
        h.frames(30);
        return h;
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each idleFor moves the looper's clock 16 ms and runs what came due, so one step
            // stands for one frame; 60 steps are about a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Frames between press and release let the game's loop see the press before the release.
        frames(2);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(2);
    }

    /** Taps a bottom bar icon and waits until its mode or panel is in (the map's splash takes longest). */
    public void bar(float icon) {
        // 80 frames are about 1.3 s, enough for the map's splash, the slowest.
        tap(icon, BAR);
        frames(80);
    }

    /** The id of the open dialog (BoardDialog.dialogId), or -1 while none shows. */
    public int dialog() {
        // dialogId is private and read by reflection only while a dialog shows, so -1 never comes
        // from the field itself.
        return game.dialog.showing ? (Integer) field(game.dialog, "dialogId") : -1;
    }

    /** The ad service's listener hears that the rewarded video finished, as after a shown ad. */
    public void finishAd() {
        // Called on the activity directly, as Unity Ads would report a completed video for the
        // placement rewardedVideo.
        activity.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.COMPLETED);
    }

    /** Answers the sign-in screen the game started last with resultCode; a successful one names a player. */
    public void signInResult(int resultCode) {
        // Answers the latest intent started for a result; only a RESULT_OK answer carries the
        // googleSignInAccount extra set to player.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, resultCode,
                resultCode == Activity.RESULT_OK ? new Intent().putExtra("googleSignInAccount", "player") : new Intent());
    }

    /** The next activity the game started (a store or web page, a games screen), or null. */
    public Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Forgets the activities started so far, so a test sees only those it causes. */
    public void clearStarted() {
        // Each loop drains one of Robolectric's recorded start queues: the empty body repeats
        // until the queue returns null.
        while (nextStarted() != null) { }
        while (shadowOf(activity).getNextStartedActivityForResult() != null) { }
    }

    /** Reads a field the game keeps private (e.g. BoardDialog.dialogId; a static one with its class as owner), for a test's assertions. */
    public static Object field(Object owner, String name) {
        try {
            // A Class as owner means a static field of that class; otherwise the field is looked
            // up on the owner's runtime class alone, so a field declared in a superclass is not
            // found.
            java.lang.reflect.Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become AssertionError, so a wrong field name fails the test
            // instead of needing a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Before start: keeps a value under a game key, encoded as the game saves it, as a returning player has it. */
    public static void save(String key, String value) {
        // Writes the preferences file fisher in mode 0 (private); commit() writes at once, so a
        // harness built next reads the value.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("fisher", 0).edit()
                .putString(key, FisherBalance.encodeSaved(value, key)).commit();
    }

    /** A game key's saved value, decoded. */
    public static String saved(String key) {
        // Unlike save, reads through GameScreen.preferences, the game's own handle, so it needs a
        // game built first.
        return FisherBalance.decodeSaved(GameScreen.preferences.getString(key, ""), key);
    }

    /** After a test that signed in: nobody is signed in, and the games services hold no achievements or saved games, open or not. */
    public static void resetPlayServices() {
        // These are static and outlive a test, so a test that signed in must clear them or the
        // next one starts signed in.
        GoogleSignIn.signedIn = null;
        Games.getAchievementsClient(null, null).unlocked.clear();
        ((Map<?, ?>) field(Games.getSnapshotsClient(null, null), "saved")).clear();
        ((Set<?>) field(Games.getSnapshotsClient(null, null), "opened")).clear();
    }

    /** After a test that changed the language: the texts are English again, as every game started here leaves them. */
    public static void restoreEnglish() {
        // English is language 2; loadStrings must follow so the texts match the language again.
        GameScreen.language = 2;
        LocalizedStrings.loadStrings();
    }

    /** Lets the device clock run on by d, then one frame; the game's clock (TimeUtils) follows it in a test class with @Config(instrumentedPackages = "com.badlogic.gdx.utils"). */
    public void later(Duration d) {
        // ShadowSystemClock moves the device clock without running frames; the one frame after
        // lets the game act on the time that passed.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(d);
        frames(1);
    }

    /** Taps at an offset from the open dialog board's corner (BoardDialog bounds), where its buttons are drawn. */
    public void tapDialog(float dx, float dy) {
        // Dialog buttons are drawn relative to the board's corner, so offsets stay valid wherever
        // the dialog is placed.
        tap(game.dialog.getBoundsX() + dx, game.dialog.getBoundsY() + dy);
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Converts virtual to view pixels: x is divided by scale, and y is flipped ((virtualHeight
        // - y)) before dividing, since Android's y grows downward; e.g. virtual y 75 becomes (1920
        // - 75) / scale.
        MotionEvent event = MotionEvent.obtain(now, now, action, x / GameScreen.scale, (GameScreen.virtualHeight - y) / GameScreen.scale, 0);
        view.dispatchTouchEvent(event);
        // Recycled after the view has handled it, returning it to MotionEvent's pool.
        event.recycle();
    }
}
