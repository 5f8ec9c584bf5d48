/*
 * Static text helpers that share one font, one batch and one layout, all set by init, which must
 * run before any other method. Each draw and measure call passes its scale through applyScale
 * first. Each one returns early, or returns 0, for null text or a zero scale.
 */
package hooked.fisher.masters.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;

import java.util.regex.Matcher;

public class SpriteText {
    public static com.badlogic.gdx.graphics.g2d.c font;
    private static Affine2 tmpAffine;
    private static Matrix4 savedTransform;
    private static Matrix4 tmpTransform;
    private static n batch;
    private static e layout;
    private static float currentScale;

    public static void init(com.badlogic.gdx.graphics.g2d.c font, n batch) {
        SpriteText.font = font;
        SpriteText.batch = batch;
        layout = new e();
        tmpAffine = new Affine2();
        savedTransform = new Matrix4();
        tmpTransform = new Matrix4();
    }

    public static String fillPlaceholders(String value, Object... params) {
        for (Object param : params) {
            // Each param fills the next @ from the left, and quoteReplacement keeps any $ or \ in
            // a param literal, so "Got @ of @" with 3 and 5 gives "Got 3 of 5". Extra params find
            // no @ and change nothing, and a null param throws NullPointerException.
            value = value.replaceFirst("@", Matcher.quoteReplacement(param.toString()));
        }
        return value;
    }

    /**
     * Splits the leftover space evenly. Canvas 100, icon 40, text 10 and gap 20 give offset
     * (100 - 70) / 2 = 15 and the pair (15, 75). Integer division drops the odd pixel.
     */
    public static Vector2 centerRect(int canvasLength, int iconLength, int textLength, int gap) {
        // If the content is wider than the canvas, the offset goes negative: canvas 50 with 70 of
        // content gives -10.
        int offset = (canvasLength - (iconLength + textLength + gap)) / 2;
        return new Vector2(offset, (offset + iconLength) + gap);
    }

    public static void draw(String text, float scale, float x, float y, float width, Color color) {
        if (text == null || color == null || scale == 0.0f) {
            return;
        }
        applyScale(scale);
        // The check compares references, so a distinct Color object with equal values still
        // triggers font.a(color).
        if (font.j() != color) {
            font.a(color);
        }
        if (width == 0.0f) {
            font.a(batch, text, x, y);
        } else if (width == 1.0f) {
            font.a(batch, text, x, y, width, 16, false);
        } else {
            // Widths 0 and 1 pick fixed argument sets. Any other width passes 1 and wraps only
            // when width % 2 is exactly 1, so 301 wraps and 300 does not.
            font.a(batch, text, x, y, width, 1, width % 2.0f == 1.0f);
        }
    }

    public static void drawTextStyled(String text, float scale, float x, float y, float width, int alignment, boolean wrap, Color color) {
        if (text == null || color == null || scale == 0.0f) {
            return;
        }
        applyScale(scale);
        if (font.j() != color) {
            font.a(color);
        }
        font.a(batch, text, x, y, width, alignment, wrap);
    }

    public static void draw(String text, float scale, float posX, float posY, float width,
                                       float pivotX, float pivotY, float degrees,
                                       int alignment, boolean wrap, Color color) {
        if (text == null || color == null || scale == 0.0f) {
            return;
        }
        applyScale(scale);
        if (font.j() != color) {
            font.a(color);
        }
        savedTransform.set(batch.f());
        // setToTrnRotScl followed by translate(-pivot) rotates about (pivotX, pivotY); when both
        // are zero, the rotation is about the origin.
        tmpAffine.setToTrnRotScl(pivotX, pivotY, degrees, 1.0f, 1.0f);
        // The negated offset is added only when pivotX or pivotY is non-zero.
        if (pivotX != 0.0f || pivotY != 0.0f) {
            tmpAffine.translate(-pivotX, -pivotY);
        }
        tmpTransform.set(tmpAffine);
        // savedTransform, copied from batch.f() first, is passed back to batch.b right after the
        // text, so both steps must stay around the font call.
        batch.b(tmpTransform);
        font.a(batch, text, posX, posY, width, alignment, wrap);
        batch.b(savedTransform);
    }


    public static void draw(String text, float scale, float x, float y, float width) {
        if (text == null || scale == 0.0f) {
            return;
        }
        applyScale(scale);
        font.l().a();
        // q is true only while text is added to font.l(), and it is cleared before
        // font.l().a(batch); these variants take no colour.
        font.n().q = true;
        if (width == 0.0f) {
            font.l().b(text, x, y);
        } else if (width == 1.0f) {
            font.l().b(text, x, y, width, 16, false);
        } else {
            font.l().b(text, x, y, width, 1, width % 2.0f == 1.0f);
        }
        font.n().q = false;
        font.l().a(batch);
    }

    public static void drawShadowTextStyled(String text, float scale, float x, float y, float width, int alignment, boolean wrap) {
        if (text == null || scale == 0.0f) {
            return;
        }
        applyScale(scale);
        font.l().a();
        font.n().q = true;
        font.l().b(text, x, y, width, alignment, wrap);
        font.n().q = false;
        font.l().a(batch);
    }

    public static int measureWidth(String text, float scale) {
        if (text != null && scale != 0.0f) {
            layout.reset();
            applyScale(scale);
            layout.a(font, text);
            // The layout is reset before each measurement, so earlier text never adds to the
            // result; the float is truncated to an int.
            return (int) layout.b_4;
        }
        return 0;
    }

    public static int measureHeight(String text, float scale, int targetWidth, boolean wrap) {
        if (text != null && scale != 0.0f) {
            layout.reset();
            applyScale(scale);
            layout.a(font, text, Color.WHITE, targetWidth, 1, wrap);
            return (int) layout.c_3;
        }
        return 0;
    }

    // Only touches the font data when the scale actually changes.
    private static void applyScale(float scale) {
        // currentScale starts at 0, so the first non-zero scale is always applied, and 0 is never
        // stored.
        if (currentScale != scale && scale != 0.0f) {
            font.n().b(scale);
            currentScale = scale;
        }
    }
}
