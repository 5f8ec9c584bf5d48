/*
 * Tests a point against a rectangle given as corner and size, either as raw floats or as a Vector2
 * and a Rectangle.
 */
package hooked.fisher.masters.engine.core.util;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Point hit tests. A point on an edge counts as inside.
 */
public class Collision {

    public static boolean pointInRect(float px, float py, float rx, float ry, float width, float height) {
        // Inclusive bounds, so a rectangle of width and height 0 still hits the single point at
        // its corner.
        return px >= rx && px <= rx + width && py >= ry && py <= ry + height;
    }

    public static boolean overlaps(Vector2 point, Rectangle bounds) {
        return pointInRect(point.x, point.y, bounds.x, bounds.y, bounds.width, bounds.height);
    }
}
