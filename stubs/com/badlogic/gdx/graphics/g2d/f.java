// Stand-in for libGDX's NinePatch.
package com.badlogic.gdx.graphics.g2d;

public class f {

    private final p region;
    private final int left, right, top, bottom;

    /** The region is split by these margins into nine parts; the middle ones stretch. */
    public f(p region, int left, int right, int top, int bottom) {
        this.region = region;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    /** draw: drawing does nothing here. */
    public void a(n batch, float x, float y, float width, float height) {
    }
}
