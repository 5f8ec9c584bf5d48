// Stand-in for libGDX's ClickListener.
package b.c.a.v.a.k;

import com.badlogic.gdx.math.Vector2;

import b.c.a.v.a.d;
import b.c.a.v.a.f;

/**
 * Pressed from a touch down on its actor until that touch ends; a touch up over the actor (or
 * within a few units of where it went down) is a click.
 */
public class b_2 implements d {

    private static final float tapSquareSize = 14;

    private boolean pressed, cancelled;
    private int pressedPointer = -1;
    private float touchDownX = -1, touchDownY = -1;

    /** clicked: x and y are in the actor's own coordinates. */
    public void b(f event, float x, float y) {
    }

    /** cancel: the touch in progress will not click. */
    public void a() {
        if (pressedPointer == -1) {
            return;
        }
        cancelled = true;
        pressed = false;
    }

    /** isPressed */
    public boolean c() {
        return pressed;
    }

    @Override
    public boolean handle(f event) {
        Vector2 local = event.listenerActor.stageToLocalCoordinates(new Vector2(event.stageX, event.stageY));
        switch (event.type) {
            case touchDown:
                return touchDown(event.pointer, local.x, local.y);
            case touchUp:
                touchUp(event, local.x, local.y, event.pointer);
                return true;
            default:
                touchDragged(event, local.x, local.y, event.pointer);
                return true;
        }
    }

    /**
     * Any button is accepted and no tap count is kept, unlike libGDX's ClickListener.
     */
    private boolean touchDown(int pointer, float x, float y) {
        if (pressed) {
            return false;
        }
        pressed = true;
        pressedPointer = pointer;
        touchDownX = x;
        touchDownY = y;
        return true;
    }

    private void touchDragged(f event, float x, float y, int pointer) {
        if (pointer != pressedPointer || cancelled) {
            return;
        }
        pressed = isOver(event, x, y);
        if (!pressed) {
            touchDownX = -1;
            touchDownY = -1;
        }
    }

    /** clicked is called while the listener is still pressed, as in libGDX. */
    private void touchUp(f event, float x, float y, int pointer) {
        if (pointer != pressedPointer) {
            return;
        }
        if (!cancelled && isOver(event, x, y)) {
            b(event, x, y);
        }
        pressed = false;
        pressedPointer = -1;
        cancelled = false;
    }

    private boolean isOver(f event, float x, float y) {
        return event.listenerActor.hit(x, y, true) != null
                || touchDownX != -1 && Math.abs(x - touchDownX) < tapSquareSize && Math.abs(y - touchDownY) < tapSquareSize;
    }
}
