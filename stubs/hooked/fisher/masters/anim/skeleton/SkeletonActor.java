// Stands in for the skeleton-animation runtime: one posed instance of a skeleton (its bones and slots).
package hooked.fisher.masters.anim.skeleton;

public class SkeletonActor {
    final SkeletonData data;
    final Bone[] bones;
    final Slot[] slots;
    float x, y;
    boolean flipX;
    /** The state that last applied its animations to this actor. */
    AnimationState state;

    public SkeletonActor(SkeletonData data) {
        this.data = data;
        bones = new Bone[data.bones.size()];
        for (int i = 0; i < bones.length; i++) {
            SkeletonData.BoneData boneData = data.bones.get(i);
            bones[i] = new Bone(boneData, boneData.parent == null ? null : bones[boneData.parent.index]);
        }
        slots = new Slot[data.slots.size()];
        for (int i = 0; i < slots.length; i++) {
            SkeletonData.SlotData slotData = data.slots.get(i);
            slots[i] = new Slot(slotData, bones[slotData.bone.index]);
        }
        updateWorldTransform();
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    public boolean getFlipX() {
        return flipX;
    }

    /** Computes every bone's world transform from the position, flip and local bone poses. */
    public void updateWorldTransform() {
        for (Bone bone : bones) {
            bone.updateWorldTransform(this);
        }
    }

    /** Returns the root bone, or null for a skeleton without bones. */
    public Bone c() {
        return bones.length == 0 ? null : bones[0];
    }

    /** Finds a bone by name; null if there is none. */
    public Bone a(String boneName) {
        for (Bone bone : bones) {
            if (bone.data.name.equals(boneName)) return bone;
        }
        return null;
    }

    /** Finds a slot by name; null if there is none. */
    public Slot findSlot(String slotName) {
        for (Slot slot : slots) {
            if (slot.data.name.equals(slotName)) return slot;
        }
        return null;
    }

    public AnimationState getState() {
        return state;
    }
}
