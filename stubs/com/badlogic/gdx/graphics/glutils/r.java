// Stand-in for libGDX's ShapeRenderer.
package com.badlogic.gdx.graphics.glutils;

public class r {
}
