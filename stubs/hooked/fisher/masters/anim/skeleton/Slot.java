// Stands in for the skeleton-animation runtime: a slot of an actor, holding an attachment on a bone.
package hooked.fisher.masters.anim.skeleton;

import hooked.fisher.masters.anim.skeleton.attachments.RegionAttachment;

public class Slot {
    final SkeletonData.SlotData data;
    final Bone bone;
    RegionAttachment attachment;

    Slot(SkeletonData.SlotData data, Bone bone) {
        this.data = data;
        this.bone = bone;
        attachment = data.attachment;
    }

    public RegionAttachment getAttachment() {
        return attachment;
    }
}
