// Stand-in for libGDX's Animation.
package com.badlogic.gdx.graphics.g2d;

import java.util.Arrays;

public class a_2<T> {

    private final T[] keyFrames;
    private final float frameDuration;

    @SafeVarargs
    public a_2(float frameDuration, T... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = Arrays.copyOf(keyFrames, keyFrames.length);
    }

    /** getKeyFrame: the frame shown at stateTime, holding the last frame once the animation ends. */
    public T a(float stateTime) {
        if (keyFrames.length == 1) {
            return keyFrames[0];
        }
        // Only the normal play mode exists here, with no looping or other modes, unlike libGDX.
        return keyFrames[Math.min(keyFrames.length - 1, (int) (stateTime / frameDuration))];
    }

    /** isAnimationFinished: true once stateTime is past the last frame. */
    public boolean c(float stateTime) {
        int frameNumber = (int) (stateTime / frameDuration);
        return keyFrames.length - 1 < frameNumber;
    }
}
