// Stand-in for libGDX's Vector2.
package com.badlogic.gdx.math;

public class m {
    /** x, y */
    public float b, c;

    public m(float x, float y) {
        b = x;
        c = y;
    }
}
