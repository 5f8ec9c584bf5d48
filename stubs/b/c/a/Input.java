// Stand-in for libGDX's Input (its obfuscated name is not used by the game).
package b.c.a;

public interface Input {
    /** setInputProcessor */
    void a(l processor);

    /** getInputProcessor */
    l a();

    /** justTouched */
    boolean b();

    /** getX */
    int b(int pointer);

    /** getY, with y = 0 at the top of the screen */
    int a(int pointer);

    /** vibrate */
    void c(int milliseconds);

    /** isKeyPressed */
    boolean d(int key);
}
