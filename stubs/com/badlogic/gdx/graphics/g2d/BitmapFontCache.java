// Stand-in for libGDX's BitmapFontCache (its obfuscated name is not used by the game).
package com.badlogic.gdx.graphics.g2d;

public class BitmapFontCache {

    /** clear: the cache keeps no glyphs, since drawing does nothing here. */
    public void a() {
    }

    /** addText */
    public void b(String str, float x, float y) {
    }

    /** addText within a width, aligned and maybe wrapped */
    public void b(String str, float x, float y, float targetWidth, int halign, boolean wrap) {
    }

    /** draw: drawing does nothing here. */
    public void a(n batch) {
    }
}
