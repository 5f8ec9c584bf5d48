// Stand-in for libGDX's FitViewport: a world of fixed size seen through a camera.
package com.badlogic.gdx.utils.v0;

import b.c.a.t.Camera;

/**
 * There is no update here, so no screen bounds are ever computed.
 */
public class b_2 {
    private final Camera camera;

    /** The camera is set to show the whole world, centred, as libGDX's Viewport.update(w, h, true) does. */
    public b_2(float worldWidth, float worldHeight, Camera camera) {
        this.camera = camera;
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        camera.position.set(worldWidth / 2, worldHeight / 2, 0);
        camera.a();
    }

    public Camera getCamera() {
        return camera;
    }
}
