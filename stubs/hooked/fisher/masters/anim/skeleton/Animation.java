// Stands in for the skeleton-animation runtime: a named animation of bone rotate, translate and scale keys.
package hooked.fisher.masters.anim.skeleton;

import java.util.ArrayList;

public class Animation {
    final String name;
    final ArrayList<Timeline> timelines = new ArrayList<>();
    /** The time of the last key of any timeline. */
    float duration;

    Animation(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public float getDuration() {
        return duration;
    }

    /**
     * Poses the bones that have keys at the given time; alpha 1 sets the keyed pose, less mixes
     * from the bones' current pose toward it. Bones without keys keep what the caller gave them.
     */
    void apply(SkeletonActor skeleton, float time, boolean loop, float alpha) {
        if (loop && duration != 0) time %= duration;
        for (Timeline timeline : timelines) {
            timeline.apply(skeleton.bones[timeline.boneIndex], time, alpha);
        }
    }

    /** Keys of one bone property, interpolated linearly. Rotate keys hold one value, the others two (x, y). */
    static class Timeline {
        static final int ROTATE = 0, TRANSLATE = 1, SCALE = 2;
        final int type;
        final int boneIndex;
        final float[] times;
        final float[] values;

        Timeline(int type, int boneIndex, float[] times, float[] values) {
            this.type = type;
            this.boneIndex = boneIndex;
            this.times = times;
            this.values = values;
        }

        private float value(int component, float time) {
            int count = type == ROTATE ? 1 : 2;
            int last = times.length - 1;
            if (time <= times[0]) return values[component];
            if (time >= times[last]) return values[last * count + component];
            int frame = 1;
            while (times[frame] <= time) frame++;
            float percent = (time - times[frame - 1]) / (times[frame] - times[frame - 1]);
            float from = values[(frame - 1) * count + component];
            return from + (values[frame * count + component] - from) * percent;
        }

        void apply(Bone bone, float time, float alpha) {
            SkeletonData.BoneData setup = bone.data;
            switch (type) {
            case ROTATE:
                bone.rotation += (setup.rotation + value(0, time) - bone.rotation) * alpha;
                break;
            case TRANSLATE:
                bone.x += (setup.x + value(0, time) - bone.x) * alpha;
                bone.y += (setup.y + value(1, time) - bone.y) * alpha;
                break;
            case SCALE:
                bone.scaleX += (setup.scaleX * value(0, time) - bone.scaleX) * alpha;
                bone.scaleY += (setup.scaleY * value(1, time) - bone.scaleY) * alpha;
                break;
            }
        }
    }
}
