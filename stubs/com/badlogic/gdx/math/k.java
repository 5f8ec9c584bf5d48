// Stand-in for libGDX's Rectangle (an obfuscated copy).
package com.badlogic.gdx.math;

public class k {
    /** x, y, width, height */
    public float b, c, d, e;

    public k() {
    }

    public k(float x, float y, float width, float height) {
        a(x, y, width, height);
    }

    /** set */
    public k a(float x, float y, float width, float height) {
        b = x;
        c = y;
        d = width;
        e = height;
        return this;
    }

    /** contains, edges included */
    public boolean a(float x, float y) {
        return b <= x && b + d >= x && c <= y && c + e >= y;
    }
}
