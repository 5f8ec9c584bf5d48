// Stand-in for libGDX's Stage.
package b.c.a.v.a;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import b.c.a.l;
import b.c.a.t.Camera;

/**
 * Holds actors and hands them touches: a touch down goes to the topmost visible, touchable actor
 * under it, and that touch's later drags and its touch up go to the listeners that took it.
 */
public class h implements l {

    private final com.badlogic.gdx.utils.v0.b_2 viewport;
    private final List<b_2> actors = new ArrayList<>();
    private final List<TouchFocus> touchFocuses = new ArrayList<>();
    private final Vector3 screenCoords = new Vector3();

    public h(com.badlogic.gdx.utils.v0.b_2 viewport) {
        this.viewport = viewport;
    }

    /** addActor: an actor on another stage moves to this one. */
    public void a(b_2 actor) {
        if (actor.stage == this) {
            return;
        }
        if (actor.stage != null) {
            actor.stage.actors.remove(actor);
        }
        actors.add(actor);
        actor.stage = this;
    }

    public void addActor(b_2 actor) {
        a(actor);
    }

    /** clear: removes every actor and cancels every touch. */
    public void m() {
        cancelTouchFocus(null);
        for (b_2 actor : actors) {
            actor.stage = null;
        }
        actors.clear();
    }

    /** getCamera */
    public Camera n() {
        return viewport.getCamera();
    }

    boolean removeActor(b_2 actor) {
        if (!actors.remove(actor)) {
            return false;
        }
        cancelTouchFocus(actor);
        actor.stage = null;
        return true;
    }

    /** touchDown */
    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        // Unlike libGDX, there is no check that the touch lies inside the viewport before the hit
        // test.
        Vector2 coords = screenToStageCoordinates(screenX, screenY);
        b_2 target = null;
        for (int index = actors.size() - 1; index >= 0 && target == null; index--) {
            b_2 actor = actors.get(index);
            Vector2 local = actor.stageToLocalCoordinates(new Vector2(coords));
            target = actor.hit(local.x, local.y, true);
        }
        if (target == null) {
            return false;
        }
        f event = new f(f.Type.touchDown, coords.x, coords.y, pointer);
        event.listenerActor = target;
        boolean handled = false;
        // Actors have no groups here, so the event reaches only the target's own listeners and is
        // not also passed to its parents as in libGDX.
        for (d listener : toList(target.e())) {
            if (listener.handle(event)) {
                handled = true;
                touchFocuses.add(new TouchFocus(listener, target, pointer, button));
            }
        }
        return handled;
    }

    /** touchUp: ends the touch for the listeners that took its touch down. */
    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        Vector2 coords = screenToStageCoordinates(screenX, screenY);
        f event = new f(f.Type.touchUp, coords.x, coords.y, pointer);
        boolean handled = false;
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer != pointer || focus.button != button || !touchFocuses.remove(focus)) {
                continue;
            }
            event.listenerActor = focus.listenerActor;
            handled |= focus.listener.handle(event);
        }
        return handled;
    }

    /** touchDragged */
    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        Vector2 coords = screenToStageCoordinates(screenX, screenY);
        f event = new f(f.Type.touchDragged, coords.x, coords.y, pointer);
        boolean handled = false;
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer != pointer || !touchFocuses.contains(focus)) {
                continue;
            }
            event.listenerActor = focus.listenerActor;
            handled |= focus.listener.handle(event);
        }
        return handled;
    }

    /** mouseMoved */
    @Override
    public boolean b(int screenX, int screenY) {
        return false;
    }

    /** scrolled */
    @Override
    public boolean a(int amount) {
        return false;
    }

    /** keyDown */
    @Override
    public boolean b(int keycode) {
        return false;
    }

    /** keyUp */
    @Override
    public boolean c(int keycode) {
        return false;
    }

    /** keyTyped */
    @Override
    public boolean a(char character) {
        return false;
    }

    /** Screen pixels (y down) to stage coordinates (y up), through the camera. */
    private Vector2 screenToStageCoordinates(int screenX, int screenY) {
        screenCoords.x = screenX;
        screenCoords.y = screenY;
        // The camera unprojects over the whole screen, not over the viewport's screen area as
        // libGDX does.
        n().a(screenCoords);
        return new Vector2(screenCoords.x, screenCoords.y);
    }

    /**
     * Ends the touches held by the actor (or by every actor, for null) with a touch up far from
     * any actor, so no click fires.
     */
    private void cancelTouchFocus(b_2 actor) {
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (actor != null && focus.listenerActor != actor || !touchFocuses.remove(focus)) {
                continue;
            }
            f event = new f(f.Type.touchUp, Integer.MIN_VALUE, Integer.MIN_VALUE, focus.pointer);
            event.listenerActor = focus.listenerActor;
            focus.listener.handle(event);
        }
    }

    private static List<d> toList(com.badlogic.gdx.utils.a<d> listeners) {
        List<d> list = new ArrayList<>();
        for (d listener : listeners) {
            list.add(listener);
        }
        return list;
    }

    /** A listener that took a touch down, with the actor it listens on. */
    private static class TouchFocus {
        final d listener;
        final b_2 listenerActor;
        final int pointer, button;

        TouchFocus(d listener, b_2 listenerActor, int pointer, int button) {
            this.listener = listener;
            this.listenerActor = listenerActor;
            this.pointer = pointer;
            this.button = button;
        }
    }
}
