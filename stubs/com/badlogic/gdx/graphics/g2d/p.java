// Stand-in for libGDX's TextureRegion.
package com.badlogic.gdx.graphics.g2d;

import b.c.a.t.m;

public class p {

    private m texture;
    private float u, v, u2, v2;
    private int regionWidth, regionHeight;

    public p(m texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public p(m texture, int x, int y, int width, int height) {
        this.texture = texture;
        setRegion(x, y, width, height);
    }

    public p(p region) {
        a(region);
    }

    private void setRegion(int x, int y, int width, int height) {
        float invTexWidth = 1f / texture.getWidth(), invTexHeight = 1f / texture.getHeight();
        setRegion(x * invTexWidth, y * invTexHeight, (x + width) * invTexWidth, (y + height) * invTexHeight);
        regionWidth = Math.abs(width);
        regionHeight = Math.abs(height);
    }

    private void setRegion(float u, float v, float u2, float v2) {
        int texWidth = texture.getWidth(), texHeight = texture.getHeight();
        regionWidth = Math.round(Math.abs(u2 - u) * texWidth);
        regionHeight = Math.round(Math.abs(v2 - v) * texHeight);
        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;
    }

    /** setRegion: takes the other region's texture and coordinates. */
    public void a(p region) {
        texture = region.texture;
        setRegion(region.u, region.v, region.u2, region.v2);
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
        setU(x / (float) texture.getWidth());
    }

    /** getRegionWidth */
    public int b() {
        return regionWidth;
    }

    /** getRegionHeight */
    public int a() {
        return regionHeight;
    }

    /** setRegionWidth */
    public void a(int width) {
        if (j()) {
            setU(u2 + width / (float) texture.getWidth());
        } else {
            setU2(u + width / (float) texture.getWidth());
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

    private void setU(float u) {
        this.u = u;
        regionWidth = Math.round(Math.abs(u2 - u) * texture.getWidth());
    }

    private void setU2(float u2) {
        this.u2 = u2;
        regionWidth = Math.round(Math.abs(u2 - u) * texture.getWidth());
    }
}
