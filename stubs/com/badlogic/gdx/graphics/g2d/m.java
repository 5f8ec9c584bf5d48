// Stand-in for libGDX's Sprite.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

/** Its colour and origin only matter to drawing, which does nothing here, so they are not kept. */
public class m extends p {

    private float x, y, width, height;
    private float scaleX = 1;

    /** Takes the region's size. */
    public m(p region) {
        super(region);
        width = region.b();
        height = region.a();
    }

    /** setBounds */
    public void b(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** setOriginCenter */
    public void s() {
    }

    /** setPosition */
    public void b(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** setX */
    public void e(float x) {
        this.x = x;
    }

    /** setY */
    public void f(float y) {
        this.y = y;
    }

    /** setAlpha */
    public void d(float alpha) {
    }

    /** setScale */
    public void setScale(float scaleXY) {
        // Only the x scale is kept; libGDX's Sprite sets both axes to scaleXY.
        scaleX = scaleXY;
    }

    /** getScaleX */
    public float n() {
        return scaleX;
    }

    /** setColor */
    public void a(Color tint) {
    }

    /** setColor */
    public void c(float r, float g, float b, float a) {
    }

    /** draw: drawing does nothing here. */
    public void a(n batch) {
    }

    /** getWidth */
    public float p() {
        return width;
    }

    /** getHeight */
    public float k() {
        return height;
    }

    /** getX */
    public float q() {
        return x;
    }

    /** getY */
    public float r() {
        return y;
    }
}
