/*
 * Draws region as a horizontally wrapping strip: scroll keeps offset within 0 to width, and
 * drawStrip splits the strip at offset into two pieces that swap sides, so updateAndDraw scrolls
 * and draws once per frame.
 */
package hooked.fisher.masters.animation;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;

public class WrappingStrip {

    private p region;
    private float x, y, offset;
    private int width, height, regionWidth;

    public WrappingStrip(p region, float x, float y, int width, int height) {
        this.region = new p(region);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.offset = 0;

        this.regionWidth = region.c();
    }

    public void updateAndDraw(n batch, float delta) {
        scroll(delta);
        drawStrip(batch);
    }

    public void drawStrip(n batch) {
        region.b(regionWidth);
        region.a(width - (int) offset);
        // The two pieces cover width together, each one unit wider so they overlap at the join:
        // width 200 and offset 50 give 151 at x + 50 and 51 at x.
        batch.a(region, x + offset, y, width - offset + 1, height);

        region.b(regionWidth + (width - (int) offset));
        region.a((int) offset);
        batch.a(region, x, y, offset + 1, height);
    }

    public void flip(boolean x, boolean y) {
        region.a(x, y);
    }

    public void scroll(float delta) {
        offset += delta;

        // Only one wrap is applied per call, so offset stays in range while the size of delta is
        // under width.
        if(offset >= width) {
            offset -= width;
        } else if(offset < 0) {
            offset += width;
        }
    }

    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public float getX() {
        return x;
    }
}
