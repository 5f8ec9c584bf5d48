package hooked.fisher.masters.engine.core.util;

import b.c.a.t.b_2;
import b.c.a.t.m;

/**
 * One-pixel textures of a single colour, drawn stretched to any size.
 */
public class TextureFactory {

    public static m fromColor(b_2 color) {
        return new m(1, 1, com.badlogic.gdx.graphics.Color.rgba8888(color.a, color.b, color.c, color.d));
    }

    /** The hex string has no leading '#', e.g. "D90000". */
    public static m fromHex(String hex) {
        return fromColor(b_2.a(hex));
    }
}
