// Stand-in for libGDX's Preferences.
package b.c.a;

/** Puts and clears take effect on flush(). */
public interface o {
    String getString(String key, String defValue);

    /** putString */
    void a(String key, String value);

    void putString(String key, String value);

    void flush();

    void clear();
}
