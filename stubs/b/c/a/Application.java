// Stand-in for libGDX's Application (its obfuscated name is not used by the game).
package b.c.a;

import com.badlogic.gdx.Preferences;

public interface Application {
    /** exit */
    void a();

    /** getPreferences */
    Preferences a(String name);
}
