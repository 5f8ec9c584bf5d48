// Stand-in for libGDX's Sprite.
package com.badlogic.gdx.graphics.g2d;

import b.c.a.t.b_2;

public class m extends p {

    private final b_2 color = new b_2(1, 1, 1, 1);
    private float x, y, width, height, originX, originY;
    private float scaleX = 1;

    /** Takes the region's size, with the origin at its centre. */
    public m(p region) {
        super(region);
        width = region.b();
        height = region.a();
        s();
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
        originX = width / 2;
        originY = height / 2;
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
        color.d = alpha;
    }

    /** setScale */
    public void setScale(float scaleXY) {
        scaleX = scaleXY;
    }

    /** getScaleX */
    public float n() {
        return scaleX;
    }

    /** setColor: copies the colour. */
    public void a(b_2 tint) {
        c(tint.a, tint.b, tint.c, tint.d);
    }

    /** setColor */
    public void c(float r, float g, float b, float a) {
        color.a = r;
        color.b = g;
        color.c = b;
        color.d = a;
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
