// Stand-in for libGDX's Actor.
package b.c.a.v.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

public class b_2 {

    /** The stage the actor is on, or null; set by the stage. */
    h stage;
    private final com.badlogic.gdx.utils.a<d> listeners = new com.badlogic.gdx.utils.a<>();
    private float x, y, width, height, originX, originY, rotation;
    private float scaleX = 1, scaleY = 1;
    private boolean visible = true;
    private Touchable touchable = Touchable.enabled;

    /** addListener: a listener already added is not added twice. */
    public boolean a(d listener) {
        // A null listener is accepted here, unlike libGDX, which throws an
        // IllegalArgumentException for null.
        for (d each : listeners) {
            if (each == listener) {
                return false;
            }
        }
        listeners.add(listener);
        return true;
    }

    /** getListeners */
    public com.badlogic.gdx.utils.a<d> e() {
        return listeners;
    }

    /** setBounds */
    public void a(float x, float y, float width, float height) {
        // Unlike libGDX, no positionChanged or sizeChanged hook runs.
        b(x, y);
        c(width, height);
    }

    /** setOrigin */
    public void a(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    /** setPosition */
    public void b(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** setSize */
    public void c(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** setScale */
    public void c(float scaleXY) {
        scaleX = scaleXY;
        scaleY = scaleXY;
    }

    /** setX */
    public void d(float x) {
        this.x = x;
    }

    /** setY */
    public void e(float y) {
        this.y = y;
    }

    /** setVisible */
    public void a(boolean visible) {
        this.visible = visible;
    }

    /** getX */
    public float o() {
        return x;
    }

    /** getY */
    public float p() {
        return y;
    }

    /** getX of the given alignment point: the centre for Align.center (1). */
    public float a(int alignment) {
        if ((alignment & Align.right) != 0) {
            return x + width;
        }
        return (alignment & Align.left) == 0 ? x + width / 2 : x;
    }

    /** getY of the given alignment point: the centre for Align.center (1). */
    public float b(int alignment) {
        if ((alignment & Align.top) != 0) {
            return y + height;
        }
        return (alignment & Align.bottom) == 0 ? y + height / 2 : y;
    }

    /** getWidth */
    public float n() {
        return width;
    }

    /** getHeight */
    public float d() {
        return height;
    }

    /** getTop */
    public float l() {
        return y + height;
    }

    /** getOriginX */
    public float f() {
        return originX;
    }

    /** getOriginY */
    public float g() {
        return originY;
    }

    /** getRotation */
    public float h() {
        return rotation;
    }

    /** getScaleX */
    public float i() {
        return scaleX;
    }

    /** getScaleY */
    public float j() {
        return scaleY;
    }

    /** hasParent: true while the actor is on a stage. */
    public boolean q() {
        return stage != null;
    }

    /** isVisible */
    public boolean r() {
        return visible;
    }

    /** getTouchable */
    public Touchable m() {
        return touchable;
    }

    /** remove: takes the actor off its stage, cancelling its touches. */
    public boolean t() {
        return stage != null && stage.removeActor(this);
    }

    /** Turns stage coordinates into this actor's own: undoes its position, and its scale about its origin. */
    public Vector2 stageToLocalCoordinates(Vector2 coords) {
        // Rotation is not undone, unlike libGDX, which also undoes the actor's rotation.
        coords.x = (coords.x - x - originX) / scaleX + originX;
        coords.y = (coords.y - y - originY) / scaleY + originY;
        return coords;
    }

    /** hit: this actor if the point, in its own coordinates, lies inside it (and it is visible and, if asked, touchable). */
    public b_2 hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != Touchable.enabled || !visible) {
            return null;
        }
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }
}
