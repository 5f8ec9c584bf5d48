// Stand-in for libGDX's AndroidGraphics: the game view, which runs the listener's frames on the main looper.
package b.c.a.r.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import b.c.a.Graphics;

class AndroidGraphics implements Graphics, Runnable {
    /** About 60 frames a second. */
    private static final long FRAME_MILLIS = 16;

    final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ApplicationListener listener;
    private final AndroidInput input;
    private boolean created;
    private boolean paused;
    private long lastFrameTime;
    private float deltaTime;

    AndroidGraphics(final a_2 app, ApplicationListener listener, AndroidInput input) {
        this.listener = listener;
        this.input = input;
        view = new View(app) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                app.setGdxFields();
                lastFrameTime = SystemClock.uptimeMillis();
                handler.post(AndroidGraphics.this);
            }

            @Override
            protected void onDetachedFromWindow() {
                handler.removeCallbacks(AndroidGraphics.this);
                super.onDetachedFromWindow();
            }
        };
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnTouchListener(input);
        view.setOnKeyListener(input);
    }

    @Override
    public int getWidth() {
        return view.getWidth();
    }

    @Override
    public int getHeight() {
        return view.getHeight();
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }

    /** One frame: create once the view has its size, then the queued input and render. */
    @Override
    public void run() {
        long time = SystemClock.uptimeMillis();
        deltaTime = (time - lastFrameTime) / 1000f;
        lastFrameTime = time;
        if (!paused && view.getWidth() > 0 && view.getHeight() > 0) {
            if (!created) {
                // Unlike libGDX, no resize() follows create() here, and none is called when the
                // view's size changes later.
                listener.create();
                created = true;
                deltaTime = 0;
            }
            input.processEvents();
            listener.render();
        }
        handler.postDelayed(this, FRAME_MILLIS);
    }

    void pause() {
        if (created && !paused) listener.pause();
        paused = true;
    }

    /**
     * Only the flag is cleared, so the listener's resume() is never called, unlike libGDX, which
     * calls it on the first frame after a pause.
     */
    void resume() {
        paused = false;
    }

    void destroy() {
        handler.removeCallbacks(this);
        if (created) listener.dispose();
    }
}
