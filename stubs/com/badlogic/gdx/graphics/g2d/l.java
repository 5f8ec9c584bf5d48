// Stand-in for libGDX's PolygonSpriteBatch.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

/**
 * Here begin and end skip libGDX's checks that they alternate.
 */
public class l {

    private final Matrix4 projectionMatrix = new Matrix4();

    /** getProjectionMatrix: callers set it in place. */
    public Matrix4 e() {
        return projectionMatrix;
    }

    /** begin */
    public void b() {
    }

    /** called before c() to close the drawing; drawing does nothing here. */
    public void d() {
    }

    /** end */
    public void c() {
    }
}
