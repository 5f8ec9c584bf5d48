// Stand-in for libGDX's Graphics (its obfuscated name is not used by the game).
package b.c.a;

public interface Graphics {
    int getWidth();

    int getHeight();

    /** The time in seconds since the last frame. */
    float getDeltaTime();
}
