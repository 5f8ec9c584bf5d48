// Stands in for the skeleton-animation runtime: the setup pose and animations read from a skeleton file.
package hooked.fisher.masters.anim.skeleton;

import hooked.fisher.masters.anim.skeleton.attachments.RegionAttachment;
import java.util.ArrayList;

public class SkeletonData {
    final ArrayList<BoneData> bones = new ArrayList<>();
    final ArrayList<SlotData> slots = new ArrayList<>();
    final ArrayList<Animation> animations = new ArrayList<>();

    /** Returns null when the file has no animation of that name. */
    public Animation findAnimation(String animationName) {
        for (Animation animation : animations) {
            if (animation.name.equals(animationName)) return animation;
        }
        return null;
    }

    BoneData findBone(String boneName) {
        for (BoneData bone : bones) {
            if (bone.name.equals(boneName)) return bone;
        }
        return null;
    }

    /** A bone's setup pose, relative to its parent. Parents come before their children. */
    static class BoneData {
        final int index;
        final String name;
        final BoneData parent;
        final float x, y, rotation, scaleX, scaleY;

        BoneData(int index, String name, BoneData parent, float x, float y, float rotation, float scaleX, float scaleY) {
            this.index = index;
            this.name = name;
            this.parent = parent;
            this.x = x;
            this.y = y;
            this.rotation = rotation;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    /** A slot hangs an attachment on a bone; the attachment is shared by every actor of this data. */
    static class SlotData {
        final String name;
        final BoneData bone;
        final RegionAttachment attachment;

        SlotData(String name, BoneData bone, RegionAttachment attachment) {
            this.name = name;
            this.bone = bone;
            this.attachment = attachment;
        }
    }
}
