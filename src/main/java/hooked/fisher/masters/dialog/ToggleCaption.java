/*
 * Measures its caption, adds a margin, and passes the result as x, y, width and height centred on
 * centerX at baseY. drawCaption then draws the text and one of two bars built from idleColor and
 * activeColor, choosing the active ones while pressed. setText measures again so the rectangle
 * follows the text.
 */
package hooked.fisher.masters.dialog;

import b.c.a.t.m;
import b.c.a.v.a.d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;

import hooked.fisher.masters.engine.core.util.TextureFactory;

public class ToggleCaption extends b.c.a.v.a.b_2 {

    private float centerX, baseY, textScale;
    private Color idleColor, activeColor;
    private m idleBar, activeBar;
    private String text;

    public ToggleCaption(String text, float textScale, Color idleColor, Color activeColor, float centerX, float baseY) {
        this.textScale = textScale;
        this.idleColor = idleColor;
        this.activeColor = activeColor;
        this.centerX = centerX;
        this.baseY = baseY;
        idleBar = TextureFactory.fromColor(idleColor);
        activeBar = TextureFactory.fromColor(activeColor);

        setText((text == null) ? "" : text);
    }

    public ToggleCaption(String text, float textScale, Color idleColor, Color activeColor, float centerX, float baseY, d listener) {
        this(text, textScale, idleColor, activeColor, centerX, baseY);

        a(listener);
    }

    private void layoutText() {
        // Adds 40 to both measured sizes: width 100 becomes 140, placing x at centerX - 70, and
        // integer division drops half a unit on odd widths.
        int additionalMargin = 40,
                width = SpriteText.measureWidth(text, textScale) + additionalMargin,
                height = SpriteText.measureHeight(text, textScale, width, true) + additionalMargin;

        a(centerX - width / 2, baseY, width, height);
    }

    public void setText(String text) {
        this.text = text;
        layoutText();
    }

    public void drawCaption(n batch) {
        if(!r()) {
            return;
        }

        // Reads the pressed state from the same cast object as DialogPanel.draw and picks the
        // active colour and bar while it is set.
        boolean pressed = ((b.c.a.v.a.k.b_2)e().f()).c();
        SpriteText.draw(text, textScale, o(), l() - 30, n(), pressed ? activeColor : idleColor);
        batch.a(pressed ? activeBar : idleBar, o() + 20, p(), n() - 40, 4);
    }
}
