// Stands in for the skeleton-animation runtime: plays animations on tracks, with queues and mixing.
package hooked.fisher.masters.anim.skeleton;

import java.util.ArrayList;

public class AnimationState {
    private final AnimationStateData data;
    private final ArrayList<TrackEntry> tracks = new ArrayList<>();
    private float timeScale = 1;

    public AnimationState(AnimationStateData data) {
        this.data = data;
    }

    public AnimationStateData getData() {
        return data;
    }

    public void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }

    /** Returns the entry playing on the track, or null. */
    public TrackEntry getCurrent(int trackIndex) {
        return trackIndex < tracks.size() ? tracks.get(trackIndex) : null;
    }

    /** Plays the animation now, mixing from the one playing, and drops the track's queue. */
    public TrackEntry setAnimation(int trackIndex, String animationName, boolean loop) {
        TrackEntry entry = new TrackEntry(findAnimation(animationName), loop);
        setCurrent(trackIndex, entry);
        return entry;
    }

    /**
     * Queues the animation to start delay seconds after the start of the last entry on the track; a
     * delay of 0 or less is counted from that entry's end. On an empty track it plays now.
     */
    public TrackEntry addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
        TrackEntry entry = new TrackEntry(findAnimation(animationName), loop);
        TrackEntry last = getCurrent(trackIndex);
        if (last == null) {
            setCurrent(trackIndex, entry);
            return entry;
        }
        while (last.next != null) last = last.next;
        if (delay <= 0) delay += last.animation.getDuration();
        entry.delay = delay;
        last.next = entry;
        return entry;
    }

    /** Advances every track by delta times the time scale, ends finished mixes and starts queued entries. */
    public void update(float delta) {
        delta *= timeScale;
        for (int i = 0; i < tracks.size(); i++) {
            TrackEntry current = tracks.get(i);
            if (current == null) continue;
            current.time += delta;
            if (current.previous != null) {
                current.previous.time += delta;
                current.mixTime += delta;
                if (current.mixTime >= current.mixDuration) current.previous = null;
            }
            TrackEntry next = current.next;
            if (next != null && current.time >= next.delay) {
                next.time = current.time - next.delay;
                setCurrent(i, next);
            }
        }
    }

    /** Poses the actor's keyed bones for every track, mixing out of the previous animation. */
    public void apply(SkeletonActor skeleton) {
        skeleton.state = this;
        for (TrackEntry current : tracks) {
            if (current == null) continue;
            float alpha = 1;
            if (current.previous != null) {
                current.previous.animation.apply(skeleton, current.previous.time, current.previous.loop, 1);
                alpha = current.mixTime / current.mixDuration;
            }
            current.animation.apply(skeleton, current.time, current.loop, alpha);
        }
    }

    private Animation findAnimation(String animationName) {
        Animation animation = data.skeletonData.findAnimation(animationName);
        if (animation == null) throw new IllegalArgumentException("Animation not found: " + animationName);
        return animation;
    }

    private void setCurrent(int trackIndex, TrackEntry entry) {
        while (tracks.size() <= trackIndex) tracks.add(null);
        TrackEntry current = tracks.get(trackIndex);
        if (current != null && data.defaultMix > 0) {
            current.previous = null;
            current.next = null;
            entry.previous = current;
            entry.mixTime = 0;
            entry.mixDuration = data.defaultMix;
        }
        tracks.set(trackIndex, entry);
    }

    /** One animation on a track: its time, loop, queued successor and the entry it mixes out of. */
    public static class TrackEntry {
        final Animation animation;
        final boolean loop;
        float time, delay, mixTime, mixDuration;
        TrackEntry previous, next;

        TrackEntry(Animation animation, boolean loop) {
            this.animation = animation;
            this.loop = loop;
        }

        public Animation getAnimation() {
            return animation;
        }
    }
}
