package hooked.fisher.masters.animation;

import com.badlogic.gdx.math.k;

/**
 * Walks a point around the edges of a rectangle as progress runs from 0 to 1.
 */
public class PerimeterMover {

    private float progress /* 0-1 */;
    private k bounds;
    private float pointX, pointY;

    public PerimeterMover(float x, float y, float width, float height) {
        this(new k(x, y, width, height));
    }

    public PerimeterMover(k bounds) {
        this.bounds = bounds;
        this.progress = 0;
    }

    /**
     * Progress wraps past 1 back toward 0, so one lap is 1.0 and each quarter walks one side.
     * Example: progress .6 gives dist .4 on the third side, 40% of the way from bounds.c +
     * bounds.e down to bounds.c.
     */
    public void advance(float progress) {
        this.progress += progress;

        if(this.progress > 1) {
            this.progress -= 1;
        }

        if(this.progress <= .25f) { // left
            float dist = this.progress * 4;

            pointX = bounds.b;
            pointY = bounds.c + bounds.e * dist;
        } else if(this.progress <= .5f) { // top
            float dist = (this.progress - .25f) * 4;

            pointX = bounds.b + bounds.d * dist;
            pointY = bounds.c + bounds.e;
        } else if(this.progress <= .75f) { // right
            float dist = (this.progress - .5f) * 4;

            pointX = bounds.b + bounds.d;
            pointY = bounds.c + bounds.e * (1 - dist);
        } else { // bottom
            float dist = (this.progress - .75f) * 4;

            pointX = bounds.b + bounds.d * (1 - dist);
            pointY = bounds.c;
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
