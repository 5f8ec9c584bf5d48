// Stand-in for libGDX's GlyphLayout.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.graphics.Color;

public class e {

    /** width and height of the laid-out text */
    public float b_4, c_3;

    public void reset() {
        b_4 = 0;
        c_3 = 0;
    }

    /** setText on one line per "\n". */
    public void a(c font, String str) {
        a(font, str, font.j(), 0, 8, false);
    }

    /**
     * setText: with wrap, lines also break at the last space that keeps them within targetWidth.
     * The width is the widest line; the height is the cap height plus a line height per further
     * line, as libGDX measures.
     */
    public void a(c font, String str, Color color, float targetWidth, int halign, boolean wrap) {
        // Markup and kerning are not handled here, and color and halign are ignored; in libGDX,
        // colour tags take no width when markup is enabled, and kerning changes the advances.
        c.BitmapFontData data = font.n();
        List<String> lines = new ArrayList<>();
        for (String paragraph : str.split("\n", -1)) {
            if (!wrap) {
                lines.add(paragraph);
                continue;
            }
            String line = null;
            for (String word : paragraph.split(" ", -1)) {
                if (line == null) {
                    line = word;
                } else if (width(data, line + " " + word) > targetWidth && !line.trim().isEmpty()) {
                    lines.add(line);
                    line = word;
                } else {
                    line += " " + word;
                }
            }
            lines.add(line);
        }
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, width(data, line.stripTrailing()));
        }
        b_4 = width;
        c_3 = data.capHeight + (lines.size() - 1) * data.lineHeight;
    }

    /**
     * From the first glyph's left edge to the last glyph's right edge: the advances of all but
     * the last glyph, plus the last glyph's own width.
     */
    private static float width(c.BitmapFontData data, String line) {
        float width = 0;
        c.Glyph first = null, last = null;
        for (char ch : line.toCharArray()) {
            c.Glyph glyph = data.glyphs.get(ch);
            if (glyph == null) {
                continue;
            }
            if (first == null) {
                first = glyph;
            } else {
                width += last.xadvance * data.scaleX;
            }
            last = glyph;
        }
        if (first == null) {
            return 0;
        }
        return width - first.xoffset * data.scaleX - data.padLeft + (last.xoffset + last.width) * data.scaleX - data.padRight;
    }
}
