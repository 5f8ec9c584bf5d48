/*
 * Holds one clip area at a time in static fields, so regions cannot nest. begin resets the bounds
 * and keeps the batch. setArea or addRect and addCap shape the box. apply converts it to screen
 * pixels and turns on the scissor test. end turns it off again. Every draw between apply and end
 * is clipped.
 */
package hooked.fisher.masters.ui;

import b.c.a.GL20;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.math.Rectangle;

import hooked.fisher.masters.GameScreen;

/**
 * Limits drawing to an area given in the game's virtual units, through GL's scissor test: begin,
 * then setArea or addRect and addCap, then apply, the draws, and end. The scissor box is the
 * bounding box of the added shapes, so a cap clips as its square.
 */
public class ClipRegion {

    private static n batch;
    /**
     * Bounding box in virtual units, built up between begin and apply.
     */
    private static float left, bottom, right, top;

    /** Flushes the batch, so what was drawn before is not clipped. */
    public static void begin(n batch) {
        ClipRegion.batch = batch;
        batch.c();
        batch.b();
        // Starting from the extremes lets the first addRect's min and max adopt its edges.
        left = bottom = Float.MAX_VALUE;
        right = top = -Float.MAX_VALUE;
    }

    /**
     * Replaces the box instead of growing it, so it discards any earlier addRect.
     */
    public static void setArea(float x, float y, float width, float height) {
        left = x;
        bottom = y;
        right = x + width;
        top = y + height;
    }

    public static void setArea(Rectangle bounds) {
        setArea(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public static void addRect(float x, float y, float width, float height) {
        // Grows the box to cover the new rectangle; a rectangle inside the box changes nothing.
        left = Math.min(left, x);
        bottom = Math.min(bottom, y);
        right = Math.max(right, x + width);
        top = Math.max(top, y + height);
    }

    /** A round cap of the given diameter, its bounding square at x, y. */
    public static void addCap(float x, float y, float size) {
        addRect(x, y, size, size);
    }

    /** GameScreen.scale is virtual units per screen pixel. */
    public static void apply() {
        float scale = GameScreen.scale;
        // Dividing by the scale turns virtual units into pixels: with scale 0.5, a box from 100 to
        // 300 becomes pixels 200 to 600. The int casts drop fractions.
        b.c.a.g.g.glEnable(GL20.GL_SCISSOR_TEST);
        b.c.a.g.g.glScissor((int) (left / scale), (int) (bottom / scale),
                (int) ((right - left) / scale), (int) ((top - bottom) / scale));
    }

    /** Flushes the clipped draws, then drawing is no longer clipped. */
    public static void end() {
        // The scissor test is switched off only after this first batch call, so the draws queued
        // since apply are still clipped.
        batch.c();
        b.c.a.g.g.glDisable(GL20.GL_SCISSOR_TEST);
        batch.b();
    }
}
