// Stand-in for libGDX's GL20: GL calls do nothing here (its obfuscated name is not used by the game).
package b.c.a;

public interface GL20 {
    int GL_SCISSOR_TEST = 0x0C11;

    /** glClearColor */
    default void a(float red, float green, float blue, float alpha) {
    }

    /** glClear */
    default void k(int mask) {
    }

    /**
     * Does nothing here, unlike libGDX's GL backends.
     */
    default void glEnable(int cap) {
    }

    default void glDisable(int cap) {
    }

    default void glScissor(int x, int y, int width, int height) {
    }
}
