// Stands in for the skeleton-animation runtime: a bone of an actor, with its local and world transform.
package hooked.fisher.masters.anim.skeleton;

import com.badlogic.gdx.math.MathUtils;

public class Bone {
    final SkeletonData.BoneData data;
    final Bone parent;
    float x, y, rotation, scaleX, scaleY;
    /** World transform: the 2x2 matrix m00..m11 and the world position. */
    float m00, m01, m10, m11, worldX, worldY;

    Bone(SkeletonData.BoneData data, Bone parent) {
        this.data = data;
        this.parent = parent;
        x = data.x;
        y = data.y;
        rotation = data.rotation;
        scaleX = data.scaleX;
        scaleY = data.scaleY;
    }

    /** Sets the local rotation in degrees. */
    public void a(float rotation) {
        this.rotation = rotation;
    }

    /** Sets the local scale on both axes. */
    public void b(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    void updateWorldTransform(SkeletonActor skeleton) {
        float cos = MathUtils.cosDeg(rotation), sin = MathUtils.sinDeg(rotation);
        float la = cos * scaleX, lb = -sin * scaleY, lc = sin * scaleX, ld = cos * scaleY;
        if (parent == null) {
            float lx = x;
            if (skeleton.flipX) {
                lx = -lx;
                la = -la;
                lb = -lb;
            }
            m00 = la;
            m01 = lb;
            m10 = lc;
            m11 = ld;
            worldX = skeleton.x + lx;
            worldY = skeleton.y + y;
            return;
        }
        worldX = parent.m00 * x + parent.m01 * y + parent.worldX;
        worldY = parent.m10 * x + parent.m11 * y + parent.worldY;
        m00 = parent.m00 * la + parent.m01 * lc;
        m01 = parent.m00 * lb + parent.m01 * ld;
        m10 = parent.m10 * la + parent.m11 * lc;
        m11 = parent.m10 * lb + parent.m11 * ld;
    }
}
