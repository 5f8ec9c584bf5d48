// Stands in for the skeleton-animation runtime: the skeleton and mix time an AnimationState plays with.
package hooked.fisher.masters.anim.skeleton;

public class AnimationStateData {
    final SkeletonData skeletonData;
    /** Seconds to mix from one animation into the next on the same track. */
    float defaultMix;

    public AnimationStateData(SkeletonData skeletonData) {
        this.skeletonData = skeletonData;
    }

    public void setDefaultMix(float defaultMix) {
        this.defaultMix = defaultMix;
    }
}
