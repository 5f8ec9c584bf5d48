// Stand-in for libGDX's Vector3.
package com.badlogic.gdx.math;

public class n {
    /** x, y */
    public float b, c;
}
