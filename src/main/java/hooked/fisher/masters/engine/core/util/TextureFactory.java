/*
 * Builds one-pixel textures filled with a single colour, given as a libGDX Color or as a hex
 * string.
 */
package hooked.fisher.masters.engine.core.util;

import com.badlogic.gdx.graphics.Color;
import b.c.a.t.m;

/**
 * One-pixel textures of a single colour, drawn stretched to any size.
 */
public class TextureFactory {

    public static m fromColor(Color color) {
        // Color.rgba8888 packs the four 0–1 components into one int, the fill for the single
        // pixel.
        return new m(1, 1, Color.rgba8888(color.r, color.g, color.b, color.a));
    }

    /** The hex string has no leading '#', e.g. "D90000". */
    public static m fromHex(String hex) {
        return fromColor(Color.valueOf(hex));
    }
}
