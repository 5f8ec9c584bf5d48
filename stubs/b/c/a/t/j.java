// Stand-in for libGDX's OrthographicCamera.
package b.c.a.t;

public class j extends Camera {

    /** update: an orthographic projection centred on position, viewportWidth by viewportHeight. */
    @Override
    public void a() {
        // No zoom is applied, unlike libGDX.
        f.setToOrtho(position.x - viewportWidth / 2, position.x + viewportWidth / 2,
                position.y - viewportHeight / 2, position.y + viewportHeight / 2, 0, 100);
        invProjectionView.set(f).inv();
    }
}
