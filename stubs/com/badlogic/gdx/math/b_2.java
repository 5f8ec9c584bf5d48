// Stand-in for libGDX's Vector2 as used for a 2D point (an obfuscated copy).
package com.badlogic.gdx.math;

public class b_2 {
    /** x, y */
    public float b, c;
}
