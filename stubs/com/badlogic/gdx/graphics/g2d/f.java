// Stand-in for libGDX's NinePatch.
package com.badlogic.gdx.graphics.g2d;

/**
 * A null region is accepted here; libGDX's NinePatch throws for one.
 */
public class f {

    /** The region is split by these margins into nine parts, only for drawing, which does nothing here. */
    public f(p region, int left, int right, int top, int bottom) {
    }

    /** draw: drawing does nothing here. */
    public void a(n batch, float x, float y, float width, float height) {
    }
}
