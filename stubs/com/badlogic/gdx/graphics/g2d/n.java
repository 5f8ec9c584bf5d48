// Stand-in for libGDX's SpriteBatch.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/**
 * Here begin and end do not check that they alternate, and dispose frees nothing; libGDX's
 * SpriteBatch throws on a second begin or an end without begin.
 */
public class n {

    private final Color color = new Color(1, 1, 1, 1);
    private final Matrix4 transformMatrix = new Matrix4();

    /** dispose */
    public void a() {
    }

    /** begin */
    public void b() {
    }

    /** end */
    public void c() {
    }

    /** setProjectionMatrix: it only matters to drawing, which does nothing here. */
    public void a(Matrix4 projection) {
    }

    /** setTransformMatrix: copies the matrix. */
    public void b(Matrix4 transform) {
        transformMatrix.set(transform);
    }

    /** getTransformMatrix */
    public Matrix4 f() {
        return transformMatrix;
    }

    /** getColor */
    public Color j() {
        return color;
    }

    /** setColor: copies the colour. */
    public void a(Color tint) {
        a(tint.r, tint.g, tint.b, tint.a);
    }

    /** setColor */
    public void a(float r, float g, float b, float a) {
        color.r = r;
        color.g = g;
        color.b = b;
        color.a = a;
    }

    /** draw a texture: drawing does nothing here. */
    public void a(b.c.a.t.m texture, float x, float y, float width, float height) {
    }

    /** draw a region: drawing does nothing here. */
    public void a(p region, float x, float y, float width, float height) {
    }

    /** draw a region, scaled and rotated about its origin: drawing does nothing here. */
    public void a(p region, float x, float y, float originX, float originY, float width, float height,
                  float scaleX, float scaleY, float rotation) {
    }
}
