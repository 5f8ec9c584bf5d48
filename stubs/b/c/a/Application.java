// Stand-in for libGDX's Application (its obfuscated name is not used by the game).
package b.c.a;

public interface Application {
    /** exit */
    void a();

    /** getPreferences */
    o a(String name);
}
