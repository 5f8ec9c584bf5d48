/*
 * Checks Collision's point-in-rectangle test on a rectangle at (10, 20) sized 100 by 50, which
 * spans x 10 to 110 and y 20 to 70 with its edges included. It also checks that overlaps applies
 * the same test to a Vector2 point and a Rectangle.
 */
package hooked.fisher.masters.engine.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public class CollisionTest {

    @Test
    public void pointInRectCountsTheEdgesAsInside() {
        assertTrue(Collision.pointInRect(10, 20, 10, 20, 100, 50));
        assertTrue(Collision.pointInRect(110, 70, 10, 20, 100, 50));
        assertTrue(Collision.pointInRect(60, 40, 10, 20, 100, 50));
        assertFalse(Collision.pointInRect(9, 40, 10, 20, 100, 50));
        // 71 is one past the top edge, 20 + 50.
        assertFalse(Collision.pointInRect(60, 71, 10, 20, 100, 50));
    }

    @Test
    public void overlapsTestsTheHookPointAgainstTheBounds() {
        Vector2 hook = new Vector2();
        hook.x = 60;
        hook.y = 40;
        Rectangle fish = new Rectangle(10, 20, 100, 50);
        assertTrue(Collision.overlaps(hook, fish));

        // 111 is one past the right edge, 10 + 100.
        hook.x = 111;
        assertFalse(Collision.overlaps(hook, fish));
    }
}
