// Stand-in for libGDX's BitmapFont.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class c {

    private final BitmapFontData data;
    private final BitmapFontCache cache = new BitmapFontCache();
    private final p region;
    private final Color color = new Color(1, 1, 1, 1);

    /** Reads the .fnt file, then loads its page image from the same folder. */
    public c(b.c.a.s.a_2 fontFile) {
        data = new BitmapFontData(fontFile);
        // Only the image of the first page line is loaded; libGDX's BitmapFont loads a region for
        // every page the file lists.
        region = new p(new b.c.a.t.m(fontFile.parent().child(data.imageFile)));
    }

    /** getRegion */
    public p o() {
        return region;
    }

    /** getData */
    public BitmapFontData n() {
        return data;
    }

    /** getCache */
    public BitmapFontCache l() {
        return cache;
    }

    /** getColor */
    public Color j() {
        return color;
    }

    /** setColor: copies the colour. */
    public void a(Color tint) {
        color.r = tint.r;
        color.g = tint.g;
        color.b = tint.b;
        color.a = tint.a;
    }

    /** draw: drawing does nothing here. */
    public void a(n batch, String str, float x, float y) {
    }

    /** draw within a width, aligned and maybe wrapped: drawing does nothing here. */
    public void a(n batch, String str, float x, float y, float targetWidth, int halign, boolean wrap) {
    }

    /** A glyph's size and offsets in the page, in pixels. */
    static class Glyph {
        int width, height, xoffset, xadvance;
    }

    /** The font's metrics and glyphs, read from the .fnt file. */
    public static class BitmapFontData {

        /** markupEnabled */
        public boolean q;
        final String imageFile;
        final Map<Character, Glyph> glyphs = new HashMap<>();
        float lineHeight, capHeight, padLeft, padRight, scaleX = 1, scaleY = 1;

        BitmapFontData(b.c.a.s.a_2 fontFile) {
            String path = fontFile.path();
            String file = null;
            float padTop = 0, padBottom = 0;
            try (BufferedReader reader = fontFile.reader()) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    Map<String, String> values = new HashMap<>();
                    for (String pair : line.trim().split("\\s+(?=\\w+=)")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            values.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", "").trim());
                        }
                    }
                    if (line.startsWith("info ") && values.containsKey("padding")) {
                        String[] padding = values.get("padding").split(",");
                        padTop = Integer.parseInt(padding[0]);
                        padRight = Integer.parseInt(padding[1]);
                        padBottom = Integer.parseInt(padding[2]);
                        padLeft = Integer.parseInt(padding[3]);
                    } else if (line.startsWith("common ")) {
                        lineHeight = Integer.parseInt(values.get("lineHeight"));
                    } else if (line.startsWith("page ") && file == null) {
                        file = values.get("file");
                    } else if (line.startsWith("char ")) {
                        Glyph glyph = new Glyph();
                        glyph.width = Integer.parseInt(values.get("width"));
                        glyph.height = Integer.parseInt(values.get("height"));
                        glyph.xoffset = Integer.parseInt(values.get("xoffset"));
                        glyph.xadvance = Integer.parseInt(values.get("xadvance"));
                        // An id above 65535 wraps onto another char here, and an id of 0 or below
                        // is stored like any glyph; libGDX skips ids past Character.MAX_VALUE and
                        // keeps an id of 0 or below as the missing glyph.
                        glyphs.put((char) Integer.parseInt(values.get("id")), glyph);
                    }
                }
            } catch (IOException | RuntimeException e) {
                throw new GdxRuntimeException("Error loading font file: " + path, e);
            }
            if (file == null) {
                throw new GdxRuntimeException("Missing page in font file: " + path);
            }
            imageFile = file;

            // As libGDX does: the cap height is that of the first capital letter the font has.
            for (char capChar : "MNBDCEFKAGHIJLOPQRSTUVWXZ".toCharArray()) {
                Glyph glyph = glyphs.get(capChar);
                if (glyph != null) {
                    capHeight = glyph.height;
                    break;
                }
            }
            if (capHeight == 0) {
                for (Glyph glyph : glyphs.values()) {
                    if (glyph.width != 0) {
                        capHeight = Math.max(capHeight, glyph.height);
                    }
                }
            }
            capHeight -= padTop + padBottom;
        }

        /** setLineHeight */
        public void a(float height) {
            lineHeight = height * scaleY;
        }

        /** setScale: the metrics follow the new scale. */
        public void b(float scale) {
            // No check rejects a scale of 0, which libGDX's setScale does by throwing; here it
            // zeroes the metrics, and every later call then divides by a zero scaleY.
            lineHeight *= scale / scaleY;
            capHeight *= scale / scaleY;
            padLeft *= scale / scaleX;
            padRight *= scale / scaleX;
            scaleX = scale;
            scaleY = scale;
        }
    }
}
