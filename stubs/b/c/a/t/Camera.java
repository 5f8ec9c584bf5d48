// Stand-in for libGDX's Camera (its obfuscated name is not used by the game).
package b.c.a.t;

import b.c.a.g;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {

    /** The viewport sets these (as libGDX's Viewport.apply does), then calls a(). */
    public final Vector3 position = new Vector3();
    public float viewportWidth, viewportHeight;

    /** The combined projection and view matrix. */
    public final Matrix4 f = new Matrix4();
    protected final Matrix4 invProjectionView = new Matrix4();
    private final Vector3 tmp = new Vector3();

    /** update: recomputes f from the position and viewport size. */
    public abstract void a();

    /**
     * unproject over the whole screen: a point in screen pixels (y down from the top) becomes a
     * point in the world (y up).
     */
    public Vector3 a(Vector3 screenCoords) {
        float width = g.b.getWidth(), height = g.b.getHeight();
        tmp.set(2 * screenCoords.x / width - 1, 2 * (height - screenCoords.y) / height - 1, -1).prj(invProjectionView);
        // Only x and y are written back, and z keeps its value, unlike libGDX, which sets z too.
        screenCoords.x = tmp.x;
        screenCoords.y = tmp.y;
        return screenCoords;
    }
}
