package hooked.fisher.masters.animation;

import com.badlogic.gdx.math.Rectangle;

/**
 * Walks a point around the edges of a rectangle as progress runs from 0 to 1.
 */
public class PerimeterMover {

    private float progress /* 0-1 */;
    private Rectangle bounds;
    private float pointX, pointY;

    public PerimeterMover(float x, float y, float width, float height) {
        this(new Rectangle(x, y, width, height));
    }

    public PerimeterMover(Rectangle bounds) {
        this.bounds = bounds;
        this.progress = 0;
    }

    /**
     * Progress wraps past 1 back toward 0, so one lap is 1.0 and each quarter walks one side.
     * Example: progress .6 gives dist .4 on the third side, 40% of the way from bounds.y +
     * bounds.height down to bounds.y.
     */
    public void advance(float step) {
        this.progress += step;

        if(this.progress > 1) {
            this.progress -= 1;
        }

        if(this.progress <= .25f) { // left
            float dist = this.progress * 4;

            pointX = bounds.x;
            pointY = bounds.y + bounds.height * dist;
        } else if(this.progress <= .5f) { // top
            float dist = (this.progress - .25f) * 4;

            pointX = bounds.x + bounds.width * dist;
            pointY = bounds.y + bounds.height;
        } else if(this.progress <= .75f) { // right
            float dist = (this.progress - .5f) * 4;

            pointX = bounds.x + bounds.width;
            pointY = bounds.y + bounds.height * (1 - dist);
        } else { // bottom
            float dist = (this.progress - .75f) * 4;

            pointX = bounds.x + bounds.width * (1 - dist);
            pointY = bounds.y;
        }
    }

    /**
     * Both getters return 0 until advance is first called.
     */
    public float getPointX() {
        return pointX;
    }

    public float getPointY() {
        return pointY;
    }
}
