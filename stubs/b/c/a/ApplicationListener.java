// Stand-in for libGDX's ApplicationListener (its obfuscated name is not used by the game).
package b.c.a;

public interface ApplicationListener {
    /** create */
    void b();

    /** render */
    void c();

    void pause();

    /** dispose */
    void a();
}
