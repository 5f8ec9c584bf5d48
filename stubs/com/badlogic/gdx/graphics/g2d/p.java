// Stand-in for libGDX's TextureRegion.
package com.badlogic.gdx.graphics.g2d;

import b.c.a.t.m;

public class p {

    private m texture;
    private float u, v, u2, v2;

    public p(m texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    /**
     * A 1x1 region keeps its exact texel edges here, whereas libGDX moves them inward by a quarter
     * texel.
     */
    public p(m texture, int x, int y, int width, int height) {
        this.texture = texture;
        u = x / (float) texture.getWidth();
        v = y / (float) texture.getHeight();
        u2 = (x + width) / (float) texture.getWidth();
        v2 = (y + height) / (float) texture.getHeight();
    }

    public p(p region) {
        a(region);
    }

    /** setRegion: takes the other region's texture and coordinates. */
    public void a(p region) {
        texture = region.texture;
        u = region.u;
        v = region.v;
        u2 = region.u2;
        v2 = region.v2;
    }

    /** getTexture */
    public m e() {
        return texture;
    }

    /** getRegionX */
    public int c() {
        return Math.round(u * texture.getWidth());
    }

    /** setRegionX: moves the left edge only, so the width changes with it. */
    public void b(int x) {
        u = x / (float) texture.getWidth();
    }

    /** getRegionWidth */
    public int b() {
        return Math.round(Math.abs(u2 - u) * texture.getWidth());
    }

    /** getRegionHeight */
    public int a() {
        return Math.round(Math.abs(v2 - v) * texture.getHeight());
    }

    /** setRegionWidth */
    public void a(int width) {
        if (j()) {
            u = u2 + width / (float) texture.getWidth();
        } else {
            u2 = u + width / (float) texture.getWidth();
        }
    }

    /** flip: mirrors the region on each axis asked for. */
    public void a(boolean x, boolean y) {
        if (x) {
            float temp = u;
            u = u2;
            u2 = temp;
        }
        if (y) {
            float temp = v;
            v = v2;
            v2 = temp;
        }
    }

    /** isFlipX */
    public boolean j() {
        return u > u2;
    }
}
