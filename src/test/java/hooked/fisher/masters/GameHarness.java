package hooked.fisher.masters;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the host's part for the tests and the start command: builds AndroidLauncher under
 * Robolectric, runs the game's frames on the main looper and sends touches through the game view.
 * Touches take virtual coordinates (1920 high, y up), as the game's own code uses them.
 */
public class GameHarness {
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final GameScreen game;
    public final View view;

    public GameHarness() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        game = activity.screen;
        view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    /** Starts the game and taps past the intro, as a player does. */
    public static GameHarness started() {
        GameHarness h = new GameHarness();
        h.frames(90);
        h.tap(GameScreen.halfWidth, GameScreen.halfHeight);
        h.frames(30);
        return h;
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(2);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(2);
    }

    /** Forgets the activities started so far, so a test sees only those it causes. */
    public void clearStarted() {
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        while (shadowOf(activity).getNextStartedActivityForResult() != null) { }
    }

    /** Reads a field the game keeps private (e.g. BoardDialog.dialogId), for a test's assertions. */
    public static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Before start: keeps a value under a game key, encoded as the game saves it, as a returning player has it. */
    public static void save(String key, String value) {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("fisher", 0).edit()
                .putString(key, FisherBalance.encodeSaved(value, key)).commit();
    }

    /** Lets the device clock run on by d, then one frame; the game's clock (TimeUtils) follows it in a test class with @Config(instrumentedPackages = "com.badlogic.gdx.utils"). */
    public void later(Duration d) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(d);
        frames(1);
    }

    /** Taps at an offset from the open dialog board's corner (BoardDialog bounds), where its buttons are drawn. */
    public void tapDialog(float dx, float dy) {
        tap(game.ads.getBoundsX() + dx, game.ads.getBoundsY() + dy);
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x / GameScreen.scale, (GameScreen.virtualHeight - y) / GameScreen.scale, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
