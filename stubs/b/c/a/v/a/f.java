// Stand-in for libGDX's InputEvent.
package b.c.a.v.a;

/** A touch in stage coordinates, handed to the listeners of the actor it concerns. */
public class f {

    public enum Type {
        /**
         * Only touch events exist here: there are no enter, exit, key or scroll events, unlike
         * libGDX.
         */
        touchDown, touchUp, touchDragged
    }

    public final Type type;
    public final float stageX, stageY;
    public final int pointer;
    /** The actor whose listener is being notified. */
    public b_2 listenerActor;

    f(Type type, float stageX, float stageY, int pointer) {
        this.type = type;
        this.stageX = stageX;
        this.stageY = stageY;
        this.pointer = pointer;
    }
}
