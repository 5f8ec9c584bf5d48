/*
 * Draws a framed panel holding a list of text and image entries positioned from the frame, and
 * dims while pressed, touch-disabled or inactive. Position and bounds changes go to the panel and
 * the frame together. draw updates dimAmount, then paints enter-flagged entries, the frame,
 * ordinary entries, a second frame pass with 0,0,0,dimAmount, and exit-flagged entries.
 * setCurrentStage picks which staged entries show; stage 0 entries show at every stage.
 */
package hooked.fisher.masters.dialog;

import b.c.a.v.a.d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import hooked.fisher.masters.ui.ClipRegion;
import hooked.fisher.masters.engine.core.util.FrameTimer;

public class DialogPanel extends b.c.a.v.a.b_2 {

    /**
     * Kept in insertion order, which is the draw order within each pass; each add method returns
     * the entry it appended.
     */
    private com.badlogic.gdx.utils.a<DialogEntry> entries;
    private m frame;
    /**
     * warnOnMove makes large jumps in the setters call a() on the object draw reads the pressed
     * state from; active false holds the panel at full dim like disabled touch.
     */
    private boolean warnOnMove, active;
    /**
     * Starts at 0; entries with a nonzero stage draw only when it equals theirs.
     */
    private int currentStage;
    /**
     * Stays between 0 and .5 apart from a one-step overshoot: rising can pass .5 and falling can
     * dip below 0 for one draw, which the > 0 checks treat as no dim.
     */
    private float dimAmount;

    public DialogPanel(p frameTexture, float x, float y, float width, float height, d listener) {
        this(frameTexture, x, y, width, height);

        a(listener);
    }

    public DialogPanel(p frameTexture, float x, float y, float width, float height) {
        this.frame = new m(frameTexture);

        // The panel and the frame are given the same x, y, width and height, here and in
        // setBounds, and later moves keep them in step.
        a(x, y, width, height);
        frame.b(x, y, width, height);
        frame.s();

        entries = new com.badlogic.gdx.utils.a<DialogEntry>();

        active = true;
    }

    public void resetState() {
        // Drops the dim at once instead of letting draw fade it out.
        dimAmount = 0;
    }

    // Shows the pressed dim at once; draw fades it back out.
    public void playPressAnimation() {
        dimAmount = .5f;
    }

    public void resetFrame() {
        frame.s();
    }

    public void setPosition(float x, float y) {
        // A move of more than 10 units on either axis triggers the call first: from x 100, moving
        // to 115 triggers it and 105 does not.
        if(warnOnMove && (Math.abs(o() - x) > 10 || Math.abs(p() - y) > 10)) {
            ((b.c.a.v.a.k.b_2) e().f()).a();
        }

        b(x, y);
        frame.b(x, y);
    }

    public void setX(float x) {
        if(warnOnMove && Math.abs(o() - x) > 10) {
            ((b.c.a.v.a.k.b_2) e().f()).a();
        }

        d(x);
        frame.e(x);
    }

    public void setPanelY(float y) {
        if(warnOnMove && Math.abs(p() - y) > 10) {
            ((b.c.a.v.a.k.b_2) e().f()).a();
        }

        e(y);
        frame.f(y);
    }

    // The Actor's setVisible, getX and getY under the names the panels' callers use.
    public void setVisible(boolean visible) {
        a(visible);
    }

    public float getX() {
        return o();
    }

    public float getY() {
        return p();
    }

    public void setFrameAlpha(float alpha) {
        frame.d(alpha);
    }

    // Scales the frame about its origin; wrapped entries scale with it (see getFrameScale).
    public void setScale(float scale) {
        frame.setScale(scale);
    }

    public void clearEntries() {
        entries.clear();
    }

    public float getFrameScale() {
        return frame.n();
    }

    public int getCurrentStage() {
        return currentStage;
    }

    public boolean isActive() {
        return active;
    }

    public void setRegion(p texture) {
        frame.a(texture);
    }

    public void setBounds(float x, float y, float width, float height) {
        a(x, y, width, height);
        frame.b(x, y, width, height);
    }

    // Narrows the touch area only; the frame keeps its width.
    public void setTouchWidth(float width) {
        c(width, d());
    }

    public void setCurrentStage(int stage) {
        this.currentStage = stage;
    }

    public void setWarnOnMove(boolean warnOnMove) {
        this.warnOnMove = warnOnMove;
    }

    public void setEnabled(boolean active) {
        this.active = active;
    }

    public void setFrameFlip(boolean x, boolean y) {
        frame.a(x, y);
    }

    public void draw(n batch) {
        if(!r()) {
            return;
        }

        boolean pressed = ((b.c.a.v.a.k.b_2) e().f()).c();

        // Pressed fades the dim in; disabled touch or active false sets it at once; otherwise it
        // fades out.
        if(pressed || m() == Touchable.disabled ||
                !active) {
            if(pressed) {
                if(dimAmount < .5f) {
                    // With a delta of 1/60 each call adds about .083, so from 0 it reaches .5 in
                    // about six draws; fading out runs at the same rate.
                    dimAmount += FrameTimer.getDelta() * 5;
                } else {
                    dimAmount = .5f;
                }
            } else {
                dimAmount = .5f;
            }
        } else {
            if(dimAmount > 0) {
                dimAmount -= FrameTimer.getDelta() * 5;
            } else {
                dimAmount = 0;
            }
        }

        // entry enters
        if(entries.c > 0) {
            for(DialogEntry entry : entries) {
                entry.drawEnter(batch);
            }
        }

        // frame
        frame.a(batch.j());
        frame.a(batch);

        // normal entries
        if(entries.c > 0) {
            for(DialogEntry entry : entries) {
                entry.drawNormal(batch);
            }
        }

        // This pass comes after the ordinary entries, so they lie beneath it, while exit entries
        // drawn next stay above it; 1,1,1,1 is passed back afterwards.
        if(dimAmount > 0) {
            frame.c(0, 0, 0, dimAmount);
            frame.a(batch);
            frame.c(1, 1, 1, 1);
        }

        // entry exits
        if(entries.c > 0) {
            for(DialogEntry entry : entries) {
                entry.drawExit(batch);
            }
        }
    }

    public DialogEntry addLabel(String text, float scale, float x, float y, float width, Color color) {
        // Stage 0 shows the label at every stage; height stays 0 and wrapText false, so it draws
        // at the given offsets with its text scale alone.
        entries.add(new DialogEntry(text, scale, x, y, width, color, 0));
        return entries.get(entries.c - 1);
    }

    public DialogEntry addStagedEntry(String text, float scale, float x, float y, float width, Color color, int stage) {
        entries.add(new DialogEntry(text, scale, x, y, width, color, stage));
        return entries.get(entries.c - 1);
    }

    public DialogEntry addImageEntry(p image, int x, int y, int width, int height) {
        // Image entries get scale 1 and spinSpeed 0, so they do not spin.
        entries.add(new DialogEntry(image, x, y, width, height, 0, 0));
        return entries.get(entries.c - 1);
    }

    public DialogEntry addStagedImageEntry(p image, int x, int y, int width, int height, int stage) {
        entries.add(new DialogEntry(image, x, y, width, height, 0, stage));
        return entries.get(entries.c - 1);
    }

    public DialogEntry addLabel(String text, float scale, Color color) {
        // Width and height are read from frame.p() and frame.k() once and stored, so later frame
        // changes do not reach the entry; without wrap, offsetY is height less half the leftover
        // space.
        entries.add(new DialogEntry(text, scale,
                0, 0, frame.p(), frame.k(), color, false, 0));

        return entries.get(entries.c - 1);
    }

    public DialogEntry addWrappedEntry(String text, float scale, boolean wrap, Color color) {
        // Like the three-argument addLabel, but wrap selects the layout whose text and position
        // follow the frame scale when drawn.
        entries.add(new DialogEntry(text, scale,
                0, 0, frame.p(), frame.k(), color, wrap, 0));

        return entries.get(entries.c - 1);
    }

    public DialogEntry addWrappedStagedEntry(String text, float scale, boolean wrap, Color color, int stage) {
        entries.add(new DialogEntry(text, scale,
                0, 0, frame.p(), frame.k(), color, wrap, stage));

        return entries.get(entries.c - 1);
    }

    public class DialogEntry {

        /**
         * offsetX and offsetY are added to frame.q() and frame.r() at draw time, and the clip
         * offsets are added on top of those.
         */
        private float offsetX, offsetY, height, width, rotation,
                clipOffsetX, clipOffsetY, clipWidth, clipHeight, spinSpeed;
        public float scale;
        private String text;
        private Color color;
        private p image;
        /**
         * An entry with appearOnEnter draws beneath the frame, one with appearOnExit above the dim
         * pass, one with neither in the ordinary pass; with both flags it draws in the enter and
         * exit passes.
         */
        private boolean appearOnExit, appearOnEnter, wrapText, clipped, dimmable;
        private int requiredStage;

        public void setText(String text) {
            this.text = text;
        }

        public void setColor(Color color) {
            this.color = color;
        }

        private DialogEntry(p image, float offsetX, float offsetY, float width, float height, float spinSpeed, int requiredStage) {
            scale = 1;
            this.image = image;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.width = width;
            this.height = height;
            this.requiredStage = requiredStage;
            this.spinSpeed = spinSpeed;
        }

        private DialogEntry(String text, float scale, float offsetX, float offsetY, float width, Color color, int requiredStage) {
            this.text = text;
            this.scale = scale;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.width = width;
            this.color = color;
            this.requiredStage = requiredStage;
        }

        /**
         * For wrapped text, half the measured text height is stored and later scaled by the frame
         * scale when drawn. Otherwise offsetY is set from the full height. Example: height 200 and
         * text height 80 give offsetY 200 - 60 = 140.
         */
        private DialogEntry(String text, float scale, float offsetX, float offsetY, float width, float height, Color color, boolean wrap, int requiredStage) {
            this.text = text;
            this.wrapText = wrap;
            this.scale = scale;
            this.offsetX = offsetX;

            if(wrap) {
                this.offsetY = height / 2;
                this.height = SpriteText.measureHeight(text, scale, (int) width, true) / 2;
            } else {
                this.offsetY = height - (height - SpriteText.measureHeight(text, scale, (int) width, true)) / 2;
                this.height = height;
            }

            this.width = width;
            this.color = color;
            this.requiredStage = requiredStage;
        }

        private void drawEntry(n batch) {
            // Stage 0 shows at every stage; any other stage only when it equals currentStage, so a
            // stage 2 entry is skipped at stage 1 and drawn at stage 2.
            if(currentStage != requiredStage && requiredStage != 0) {
                return;
            }

            if(text != null) {
                if(wrapText) {
                    // Frame height 200 and text height 80 store offsetY 100 and height 40, giving
                    // y at frame.r() + 140 at frame scale 1 and frame.r() + 180 at scale 2.
                    SpriteText.draw(text, scale * getFrameScale(),
                            frame.q() + offsetX, frame.r() + offsetY + height * getFrameScale(), width, color);
                } else {
                    SpriteText.draw(text, scale,
                            frame.q() + offsetX, frame.r() + offsetY, width, color);
                }
            } else {
                if(spinSpeed != 0) {
                    // Rotation builds up across draws, and only while this entry's stage is shown.
                    rotation += spinSpeed * FrameTimer.getDelta();
                }

                if(color != null) {
                    // color is passed before the image and Color.WHITE after, and only when color
                    // is set.
                    batch.a(color);
                }

                if(clipped) {
                    ClipRegion.begin(batch);
                    // The clip area sits at the entry's position plus clipOffsetX and clipOffsetY
                    // and is ended right after the single draw.
                    ClipRegion.setArea(frame.q() + offsetX + clipOffsetX, frame.r() + offsetY + clipOffsetY, clipWidth, clipHeight);
                    ClipRegion.apply();
                }

                batch.a(image, frame.q() + offsetX, frame.r() + offsetY,
                        width / 2, height / 2,
                        width, height,
                        scale, scale, rotation);

                if(clipped) {
                    ClipRegion.end();
                }

                if(color != null) {
                    batch.a(Color.WHITE);
                }

                if(dimmable && dimAmount > 0) {
                    // Dimmable images get their own second pass with 0,0,0,dimAmount, matching the
                    // frame's dim pass.
                    batch.a(0, 0, 0, dimAmount);
                    batch.a(image, frame.q() + offsetX, frame.r() + offsetY,
                            width / 2, height / 2,
                            width, height,
                            scale, scale, rotation);
                    batch.a(1, 1, 1, 1);
                }
            }
        }

        private void drawNormal(n batch) {
            if(appearOnExit || appearOnEnter) {
                return;
            }

            drawEntry(batch);
        }

        private void drawEnter(n batch) {
            if(!appearOnEnter) {
                return;
            }

            drawEntry(batch);
        }

        private void drawExit(n batch) {
            if(!appearOnExit) {
                return;
            }

            drawEntry(batch);
        }
    }
}
