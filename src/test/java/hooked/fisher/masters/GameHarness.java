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

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x / GameScreen.scale, (GameScreen.virtualHeight - y) / GameScreen.scale, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
