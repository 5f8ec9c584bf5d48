/*
 * Caches one delta per frame, so every reader in that frame sees the same value.
 */
package hooked.fisher.masters.engine.core.util;

/**
 * The time the last frame took, in seconds, read once at the start of each frame.
 */
public class FrameTimer {

    /**
     * Static and shared; it changes only when update is called.
     */
    private static float delta;

    public static void update() {
        delta = b.c.a.g.b.getDeltaTime();
    }

    public static float getDelta() {
        return delta;
    }
}
